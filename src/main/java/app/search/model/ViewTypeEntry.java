package app.search.model;

import androidx.annotation.LayoutRes;

import com.rallerel.oversea.search.viewholder.BaseViewHolder;

/**
 * Ties a view type number to its title, a layout resource and the BaseViewHolder subclass to
 * create for it; the constructor sets all four public fields.
 */
public class ViewTypeEntry {
	public ViewTypeEntry(String pTitle, Class<? extends BaseViewHolder> pCls,int pType,@LayoutRes int pLayoutId) {
		this.title = pTitle;
        this.viewHolderClass = pCls;
        this.type = pType;
        this.layoutResId = pLayoutId;
	}
    public String title;
    public int type;
    @LayoutRes
    public int layoutResId;
    public Class<? extends BaseViewHolder> viewHolderClass;
}
