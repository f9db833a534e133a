/*
 * Caches the two child views of one dialog option row, looked up once in the constructor, so
 * ListenSetAdapter can set the text and the selection mark without searching again.
 */
package com.welvodor.breader.bookview.listenBook.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welvodor.breader.bookview.R;

//弹窗ViewHolder
public class ListenDialogViewHolder extends RecyclerView.ViewHolder {
    public TextView tv_item_content;
    public View iv_item_select;

    public ListenDialogViewHolder(View itemView) {
        super(itemView);
        tv_item_content = (TextView) itemView.findViewById(R.id.tv_item_content);
        iv_item_select = itemView.findViewById(R.id.iv_item_select);
    }
}
