package me.garsavio.GarsavioYunqi.adapter;

/**
 * Called when the pay text of the unpaid title row is tapped.
 */
public interface PaidProblemListener {
    void onPaidClick();
}
