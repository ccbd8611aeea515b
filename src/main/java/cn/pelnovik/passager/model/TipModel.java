/*
 * Pairs a tip text and id with a choose flag that starts false.
 */
package cn.pelnovik.passager.model;

public class TipModel {
	public String tip;
	public String tipId;
	public boolean choose;
}
