/*
 * Fieldless type whose instances carry no data beyond their class.
 */
package cn.pelnovik.passager.model.event;

public class MainActivityEventModel {
}
