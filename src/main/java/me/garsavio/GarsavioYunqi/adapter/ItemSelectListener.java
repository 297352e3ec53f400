/*
 * Callback that receives the SimilarProblem picked from a list of similar problems.
 */
package me.garsavio.GarsavioYunqi.adapter;

import me.garsavio.GarsavioYunqi.api.SimilarProblem;

/**
 * Told which similar problem the user picked.
 */
public interface ItemSelectListener {
	void onSelect(SimilarProblem problem);
}
