/*
 * Declares an empty class with no fields, methods or superclass beyond Object.
 */
package cn.pelnovik.passager.apshare;

public class ShareEntryActivity {

}
