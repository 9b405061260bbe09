/*
 * Fills the eight view fields of RelevantRecommendViewHolder from a row view, and clears them
 * again. bind finds each view by id with findRequiredView, which fails with the field's name if
 * the id is absent. castView then converts it to the field's type and fails with the same name on
 * a mismatch. unbind nulls the same eight fields, so both methods must change together.
 */
package com.cyvenor.ui.videoclips.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.activity.inter.R;

public class RelevantRecommendViewHolder$$ViewBinder<T extends RelevantRecommendViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Field names do not always follow their ids: txtRecommentTitle comes from
        // txt_recommend_title, txtTitle from tvName, and imgPreviewView from ivImage.
        view = (View) finder.findRequiredView(source, R.id.txt_recommend_title, "field 'txtRecommentTitle'");
        target.txtRecommentTitle = (TextView) finder.castView(view, R.id.txt_recommend_title, "field 'txtRecommentTitle'");
        view = (View) finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
        target.llContainer = (LinearLayout) finder.castView(view, R.id.ll_container, "field 'llContainer'");
        view = (View) finder.findRequiredView(source, R.id.ivImage, "field 'imgPreviewView'");
        // castView fails here if the view with id ivImage is not a SimpleDraweeView.
        target.imgPreviewView = (SimpleDraweeView) finder.castView(view, R.id.ivImage, "field 'imgPreviewView'");
        view = (View) finder.findRequiredView(source, R.id.tvIconStyle, "field 'txtIconStyle'");
        target.txtIconStyle = (TextView) finder.castView(view, R.id.tvIconStyle, "field 'txtIconStyle'");
        view = (View) finder.findRequiredView(source, R.id.tvDesc, "field 'txtDes'");
        target.txtDes = (TextView) finder.castView(view, R.id.tvDesc, "field 'txtDes'");
        view = (View) finder.findRequiredView(source, R.id.ivPlayingIcon, "field 'imgIconPlay'");
        target.imgIconPlay = (ImageView) finder.castView(view, R.id.ivPlayingIcon, "field 'imgIconPlay'");
        view = (View) finder.findRequiredView(source, R.id.tvName, "field 'txtTitle'");
        target.txtTitle = (TextView) finder.castView(view, R.id.tvName, "field 'txtTitle'");
        view = (View) finder.findRequiredView(source, R.id.tvInfo, "field 'txtInfo'");
        target.txtInfo = (TextView) finder.castView(view, R.id.tvInfo, "field 'txtInfo'");
    }

    @Override
    public void unbind(T target) {
        // Once these are cleared the holder keeps no views, and every field reads as null.
        target.txtRecommentTitle = null;
        target.llContainer = null;
        target.imgPreviewView = null;
        target.txtIconStyle = null;
        target.txtDes = null;
        target.imgIconPlay = null;
        target.txtTitle = null;
        target.txtInfo = null;
    }
}
