/*
 * Shows the title of a home-page section: the holder inflates item_home_page_section_title, and
 * each bound DatasBean's title is copied into its TextView.
 */
package com.brilevel.bnmall.ui.mainscreen.homepage.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brilevel.bnmall.R;
import com.brilevel.bnmall.model.mainscreen.ResponseHomePageStorageQry;
import com.brilevel.bnmall.recyclerview.viewholder.BaseViewHolder;

public class SectionTitleViewHolder extends BaseViewHolder<ResponseHomePageStorageQry.DatasBean> {
    @BindView(R.id.tvSectionTitle)
    TextView tvSectionTitle;


    public SectionTitleViewHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup, R.layout.item_home_page_section_title);
    }

    @Override
    public void setData(ResponseHomePageStorageQry.DatasBean data) {
        super.setData(data);

        // Expects a non-null item, and shows its title unchanged, including an empty one.
        tvSectionTitle.setText(data.getTitle());
    }

}
