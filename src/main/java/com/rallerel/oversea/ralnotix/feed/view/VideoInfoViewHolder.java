/*
 * Binds the child views of the video info layout to typed fields, so callers reach them without
 * repeated lookups. Each inflate overload inflates the layout and hands its root to bind. Bind
 * casts the root to ViewGroup and resolves thirteen child IDs one after another, storing each view
 * in its field. The first ID that finds no view stops binding with a NullPointerException naming
 * that resource, so a holder returned by bind or inflate has every field set. A holder built with
 * the constructor alone has only rootView set.
 */
package com.rallerel.oversea.ralnotix.feed.view;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;

import com.rallerel.oversea.ralnotix.AppResources;

public class VideoInfoViewHolder {
    /**
     * Root of the bound layout. The constructor stores it as given with no null check, and
     * getContext and getRootView both read it.
     */
    @NonNull
    public ViewGroup rootView;
    /**
     * The child-view fields start out null and are filled only by bind; they are public, so code
     * can reassign them after binding.
     */
    public ImageView coverView;
    public TextView messageView;
    public RelativeLayout subtitleLayout;
    public TextView titleView;
    public TextView onlineTimeView;
    /**
     * The five Group fields are ConstraintLayout groups, each found by its own ID in bind.
     */
    public Group watchVideoGroup;
    public Group appointmentGroup;
    public Group appointedGroup;
    public Group collectGroup;
    public Group collectedGroup;
    public View verticalLine;
    public View placeHolder;
    public View clickButton;

    /**
     * Sets only the root; call bind to fill the child fields.
     */
    public VideoInfoViewHolder(ViewGroup rootView) {
        this.rootView = rootView;
    }

    /**
     * Takes the Context from the root view, so it fails with NullPointerException while rootView
     * is null.
     */
    public final Context getContext() {
        return this.rootView.getContext();
    }

    @NonNull
    public ViewGroup getRootView() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the layout root gets no LayoutParams from a parent and is
     * attached nowhere.
     */
    @NonNull
    public static VideoInfoViewHolder inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup)null, false);
    }

    @NonNull
    public static VideoInfoViewHolder inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The inflater always gets attachToRoot false. The parent only supplies LayoutParams, and
        // attaching is done by addView below, so inflate returns the layout root rather than the
        // parent.
        View view = layoutInflater.inflate(AppResources.LayoutRes2.ralnotix_view_video_info, viewGroup, false);
        // With attachToParent true but a null parent, the view is still inflated and bound, just
        // not attached.
        if(viewGroup != null && attachToParent) {
            viewGroup.addView(view);
        }

        // Bind runs after addView, so if a lookup fails, the view stays added to the parent when
        // the exception is thrown.
        return bind(view);
    }

    @NonNull
    public static VideoInfoViewHolder bind(@NonNull View view) {
        // The cast requires the layout root to be a ViewGroup; any other View type throws
        // ClassCastException before the first lookup.
        VideoInfoViewHolder holder = new VideoInfoViewHolder((ViewGroup)view);
        // Each step reuses id for its lookup, so the error branch can name the exact ID that
        // failed.
        int id = AppResources.IdRes2.video_cover;
        holder.coverView = (ImageView)view.findViewById(id);
        // On a missing view, getResourceName turns the int ID into its full resource name for the
        // message. Binding stops there, and the later fields of the discarded holder are never
        // set.
        if(holder.coverView == null) {
            Resources resources = view.getResources();
            String resourceName = resources.getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else {
            // Lookups run in a fixed order, so when several views are missing the message names
            // the first in this order. For example, a layout without both video_title and
            // click_btn reports video_title.
            id = AppResources.IdRes2.video_title;
            holder.titleView = (TextView)view.findViewById(id);
            if(holder.titleView == null) {
                Resources resources = view.getResources();
                String resourceName = resources.getResourceName(id);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            } else {
                id = AppResources.IdRes2.video_message;
                holder.messageView = (TextView)view.findViewById(id);
                if(holder.messageView == null) {
                    Resources resources = view.getResources();
                    String resourceName = resources.getResourceName(id);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                } else {
                    id = AppResources.IdRes2.online_time_desc;
                    holder.onlineTimeView = (TextView)view.findViewById(id);
                    if(holder.onlineTimeView == null) {
                        Resources resources = view.getResources();
                        String resourceName = resources.getResourceName(id);
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    } else {
                        id = AppResources.IdRes2.watch_video_group;
                        // The Group lookups are cast to the androidx Group type; a different view
                        // type at these IDs throws ClassCastException instead of the missing-view
                        // message.
                        holder.watchVideoGroup = (Group)view.findViewById(id);
                        if(holder.watchVideoGroup == null) {
                            Resources resources = view.getResources();
                            String resourceName = resources.getResourceName(id);
                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                        } else {
                            id = AppResources.IdRes2.vertical_line;
                            // verticalLine, placeHolder and clickButton are kept as plain View, so
                            // no cast can fail for them and only null is checked.
                            holder.verticalLine = view.findViewById(id);
                            if(holder.verticalLine == null) {
                                Resources resources = view.getResources();
                                String resourceName = resources.getResourceName(id);
                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                            } else {
                                id = AppResources.IdRes2.appointment_group;
                                holder.appointmentGroup = (Group)view.findViewById(id);
                                if(holder.appointmentGroup == null) {
                                    Resources resources = view.getResources();
                                    String resourceName = resources.getResourceName(id);
                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                } else {
                                    id = AppResources.IdRes2.appointed_group;
                                    holder.appointedGroup = (Group)view.findViewById(id);
                                    if(holder.appointedGroup == null) {
                                        Resources resources = view.getResources();
                                        String resourceName = resources.getResourceName(id);
                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                    } else {
                                        id = AppResources.IdRes2.collect_group;
                                        holder.collectGroup = (Group)view.findViewById(id);
                                        if(holder.collectGroup == null) {
                                            Resources resources = view.getResources();
                                            String resourceName = resources.getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                        } else {
                                            id = AppResources.IdRes2.collected_group;
                                            holder.collectedGroup = (Group)view.findViewById(id);
                                            if(holder.collectedGroup == null) {
                                                Resources resources = view.getResources();
                                                String resourceName = resources.getResourceName(id);
                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                            } else {
                                                id = AppResources.IdRes2.place_holder;
                                                holder.placeHolder = view.findViewById(id);
                                                if(holder.placeHolder == null) {
                                                    Resources resources = view.getResources();
                                                    String resourceName = resources.getResourceName(id);
                                                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                } else {
                                                    id = AppResources.IdRes2.subtitle_group;
                                                    // subtitle_group must name a RelativeLayout; any
                                                    // other type fails the cast before the null check
                                                    // runs.
                                                    holder.subtitleLayout = (RelativeLayout)view.findViewById(id);
                                                    if(holder.subtitleLayout == null) {
                                                        Resources resources = view.getResources();
                                                        String resourceName = resources.getResourceName(id);
                                                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                    } else {
                                                        id = AppResources.IdRes2.click_btn;
                                                        holder.clickButton = view.findViewById(id);
                                                        if(holder.clickButton == null) {
                                                            Resources resources = view.getResources();
                                                            String resourceName = resources.getResourceName(id);
                                                            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                                                        } else {
                                                            // Reached only when all thirteen lookups found a
                                                            // view.
                                                            return holder;
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
