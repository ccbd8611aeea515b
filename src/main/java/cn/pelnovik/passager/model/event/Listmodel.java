/*
 * Carries one int, num, which MyItineratyActivity reads as a row index.
 */
package cn.pelnovik.passager.model.event;

public class Listmodel {


    public int num;

}
