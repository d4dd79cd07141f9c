/*
 * Callback an adapter calls when a row is clicked, passing the row's view and its position.
 */
package com.renvolor.android.sunvualibs.listener;

import android.view.View;

public interface OnItemClickListener {
    /**
     * @param view     the clicked row
     * @param position the row's data position
     */
    void onItemClick(View view, int position);
}
