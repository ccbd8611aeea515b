/*
 * Pairs one complaint text with a choose flag, which is false until code sets it.
 */
package cn.pelnovik.passager.model;

public class ComplainModel {
	public String message;
	public boolean choose;
}
