/*
 * Builds a view tree from a parsed style description. createView starts a fresh id generator,
 * recorder and id list, and buildView walks the description depth-first. For each node it picks a
 * binder through createViewForType, tags and attaches the view, applies layout, animation data and
 * attributes, and assigns ids. It then lets data-driven and configurable views call back into the
 * factory and recurses into the children. Node types are resolved first from a built-in tag table,
 * then from fallbackFactory, then from externalResolver. dataListener must be set before building,
 * or bindData is skipped for every node.
 */
package app.dynamicview.binding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.cyvenor.dynamicview.model.ChannelStyle;
import com.cyvenor.dynamicview.widget.AdvanceCuntomProgress;
import com.cyvenor.dynamicview.widget.AspectImage;
import com.cyvenor.dynamicview.widget.AutoScrollView;
import com.cyvenor.dynamicview.widget.BackgroundView;
import com.cyvenor.dynamicview.widget.CircleProgressView;
import com.cyvenor.dynamicview.widget.CollapsibleTextView;
import com.cyvenor.dynamicview.widget.CustomBannerIndicator;
import com.cyvenor.dynamicview.widget.CustomProgress;
import com.cyvenor.dynamicview.widget.CustomYogaLayout;
import com.cyvenor.dynamicview.widget.DynamicBanner;
import com.cyvenor.dynamicview.widget.DynamicImageView;
import com.cyvenor.dynamicview.widget.DynamicInnerListView;
import com.cyvenor.dynamicview.widget.DynamicListView;
import com.cyvenor.dynamicview.widget.GradientView;
import com.cyvenor.dynamicview.widget.GraphQLView;
import com.cyvenor.dynamicview.widget.MgCardView;
import com.cyvenor.dynamicview.widget.PlayerView;
import com.cyvenor.dynamicview.widget.TopicView;

import java.util.ArrayList;

import build.IdGenerator;
import build.ViewRecorder;
import res.ResourceIds;
import resolver.AnimationResolver;
import resolver.ReportResolver;
import dsl.ChannelStyleInfo;
import views.Bindable;
import views.ChildDataView;
import views.ConfigurableView;

public class ViewFactory implements ViewCreator {

    /**
     * Last source of views for unknown tags and the only source for lookupData; its views are
     * wrapped in ViewBinder.
     */
    public ViewCreator externalResolver;
    /**
     * Consulted after the built-in tags and before externalResolver.
     */
    public BinderFactory fallbackFactory;
    /**
     * Passed to applyAttributes of every binder except external ones; it stays null until set.
     */
    public ReportResolver eventListener;
    /**
     * While this is null, animation binding is skipped for all nodes.
     */
    public AnimationResolver dataListener;

    /**
     * Builds one node and its children recursively, and returns the node's view, or null when no
     * binder matches. ids collects assigned ids in pre-order: a root with children A and B yields
     * root, A, A's descendants, then B.
     */
    public final View buildView(Activity context, ViewGroup parent,
                                ChannelStyleInfo styleInfo,
                                ArrayList<Integer> ids, IdGenerator generator,
                                ViewRecorder viewRecorder,
                                ChannelStyle channelStyle) {

        BaseViewBinder binder = createViewForType(context, styleInfo, channelStyle);
        // Returning before any tagging means an unmatched node is left out entirely, and its
        // children are never built.
        if (binder == null) return null;

        View view = binder.getView();
        view.setTag(ResourceIds.TagIds.dsl_tag_style, styleInfo);
        view.setTag(ResourceIds.TagIds.channel_tag_style, channelStyle);

        if (view instanceof Bindable) {
            // Bindable views are only queued here; createView flushes the recorder after the whole
            // tree exists.
            viewRecorder.add((Bindable) view);
        }

        // Layout params are prepared before the view joins its parent, and layout is applied after
        // it has been attached.
        binder.initLayoutParams(parent);

        if (parent != null) {
            parent.addView(view);
        }

        if (styleInfo.layout != null) {
            binder.applyLayout(styleInfo.layout, parent);
        }

        if (styleInfo.animation != null && dataListener != null) {
            binder.bindData(styleInfo.animation, dataListener);
        }

        // Views from externalResolver get only a generated id; their attributes are never applied.
        if (binder instanceof ViewBinder) {
            int id = generator.nextId();
            view.setId(id);
            if (ids != null) {
                ids.add(id);
            }
        } else {
            binder.applyAttributes(styleInfo.attrs, styleInfo.action, eventListener);
            // Built-in binders get an id only when their bound flag is set, as the auto-scroll,
            // background and card binders do in their constructors.
            if (binder.bound) {

                int id = 0;

                // player and background views get fixed ids, the rest generated ones
                if (view instanceof PlayerView) {
                    id = ResourceIds.TagIds.dsl_tag_playerview;
                } else if (view instanceof BackgroundView) {
                    id = ResourceIds.TagIds.dsl_tag_backgroundview;
                } else {
                    id = generator.nextId();
                }

                view.setId(id);
                if (ids != null) {
                    ids.add(id);
                }
            }
        }

        // Data-driven views receive this factory as their ViewCreator.
        if (styleInfo.item != null && view instanceof ChildDataView) {
            ((ChildDataView) view).bindModel(styleInfo.item, channelStyle, (ViewCreator) this);
        }

        if (view instanceof ConfigurableView) {
            ((ConfigurableView) view).configure(this, channelStyle);
        }

        // Children are built into this view and share the same id list, generator and recorder, so
        // the whole tree draws from one id sequence.
        if (view instanceof ViewGroup) {
            if (styleInfo.children != null) {
                for (ChannelStyleInfo subInfo : styleInfo.children) {
                    buildView(context, (ViewGroup) view, subInfo, ids,
                            generator, viewRecorder, channelStyle);
                }
            }
        }

        return view;
    }

    /**
     * Resolves a binder for one node and returns null when the tag is null or no source knows it.
     * A binder from any source then receives the node's contentDescription when one is set.
     */
    public final BaseViewBinder createViewForType(Activity context, ChannelStyleInfo styleInfo,
                                                  ChannelStyle style) {

        BaseViewBinder binder = null;

        if (styleInfo.tag != null) {
            switch (styleInfo.tag) {
                case "View":
                    binder = new LayoutAttrBinder(new CustomYogaLayout(context));
                    break;
                case "Label":
                // Label and Button share the same text binder and widget.
                case "Button":
                    binder = new TextAttrBinder(new CollapsibleTextView(context));
                    break;
                case "ImageView":
                    binder = new ImageAttrBinder(new DynamicImageView(context));
                    break;
                case "Banner":
                    binder = new BannerBinding(new DynamicBanner(context));
                    break;
                case "PageControl":
                    binder = new IndicatorAttrBinder(new CustomBannerIndicator(context));
                    break;
                case "InnerListView":
                    binder = new InnerListAttrBinder(new DynamicInnerListView(context));
                    break;
                case "PlayerView":
                    binder = new VideoAttrBinder(new PlayerView(context));
                    break;
                case "GraphQLView":
                    binder = new YogaLayoutBinder(new GraphQLView(context));
                    break;
                case "ProgressView":
                    binder = new ProgressAttrBinder(new CustomProgress(context));
                    break;
                case "AutoScrollView":
                    binder = new AutoScrollBinding(new AutoScrollView(context));
                    break;
                case "CircleProgressView":
                    binder = new CircleProgressBinding(new CircleProgressView(context));
                    break;
                case "AdvanceProgressView":
                    binder = new AdvanceProgressBinding(new AdvanceCuntomProgress(context));
                    break;
                case "AspectImageView":
                    binder = new AspectImageBinding(new AspectImage(context));
                    break;
                case "GradientView":
                    binder = new GradientViewBinder(new GradientView(context));
                    break;
                case "BackgroundView":
                    binder = new BackgroundViewBinding(new BackgroundView(context));
                    break;
                case "ListView":
                    binder = new ListAttrBinder(new DynamicListView(context));
                    break;
                case "CardView":
                    binder = new CardViewBinding(new MgCardView(context));
                    break;
                case "TopicView":
                    binder = new TopicAttrBinder(new TopicView(context));
                    break;
                default:
                    break;
            }

            // Only reached for tags that are not in the table above.
            if (binder == null && fallbackFactory != null) {
                binder = fallbackFactory.createBinder(context, styleInfo, style);
            }

            if (binder == null && externalResolver != null) {
                View external = externalResolver.createView(context, styleInfo, style);
                // A null external view leaves binder null, which buildView treats as a node to
                // skip.
                if (external != null) binder = new ViewBinder(external);
            }

            if (binder != null && styleInfo.contentDescription != null) {
                binder.setContentDescription(styleInfo.contentDescription);
            }

        }

        return binder;
    }

    public void setEventListener(ReportResolver listener) {
        this.eventListener = listener;
    }

    public void setDataListener(AnimationResolver listener) {
        this.dataListener = listener;
    }

    /**
     * Delegates to externalResolver; without one, every lookup returns null.
     */
    @Override
    public ChannelStyleInfo lookupData(String dataid) {
        if (externalResolver != null) {
            return externalResolver.lookupData(dataid);
        }
        return null;
    }

    /**
     * Entry point for a whole tree: each call starts a fresh id sequence. Exceptions are printed
     * and swallowed. A failure while building returns null, and a failure in flush returns the
     * built view without storing viewIds.
     */
    @Override
    public View createView(Activity context, ChannelStyleInfo styleInfo, ChannelStyle channelStyle) {
        View ans = null;
        if (styleInfo == null) return null;
        try {

            IdGenerator generator = new IdGenerator();
            ViewRecorder recorder = new ViewRecorder();
            ArrayList<Integer> ids = new ArrayList<>();

            ans = buildView(context, null, styleInfo, ids, generator, recorder, channelStyle);

            // Flushing waits until the full build, so every Bindable in the tree has been recorded
            // first.
            recorder.flush();
            // Overwrites any ids stored by an earlier build of the same description.
            styleInfo.viewIds = ids;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ans;
    }

    public void setExternalResolver(ViewCreator externalResolver) {
        this.externalResolver = externalResolver;
    }

    public void setFallbackFactory(BinderFactory builder) {
        this.fallbackFactory = builder;
    }

}
