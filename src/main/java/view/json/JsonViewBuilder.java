/*
 * Builds an Android view tree from JSON by reflection. buildView creates the named widget, stores
 * its valid properties as a tag under TAG_KEY, gives sequential ids to views that have an id key,
 * and recurses into "views" children, applying each child's properties once the child sits in its
 * parent. createViewInGroupWithBinding then applies the root's properties against the caller's
 * group, clears the tag, and can fill an annotated binding object. The id map links these steps,
 * and nextViewId is a static counter shared by all builds.
 */
package view.json;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.rallerel.imgo.activity.inter.R;
import com.renvivel.json2view.DynamicProperty;
import com.renvivel.json2view.JsonViewHelper;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JsonViewBuilder：根据json描述构造view
 */
public class JsonViewBuilder {

    /**
     * Starts at 13 and grows by one for each view that has an id key, e.g. the first such view
     * gets 13 and the next 14. It is never reset, so ids keep rising across calls.
     */
    public static int nextViewId = 13;
    /**
     * setTag(int, Object) requires an application resource id as its key, so a resource constant
     * serves as the key.
     */
    public static int TAG_KEY = R.animator.animator_drawer_in;

    /**
     * These overloads forward to the full method, passing null for the group and/or binding class
     * they leave out.
     */
    public static View createView(Context context,JSONObject json){
        return createViewInGroupWithBinding(context,json,null,null);
    }

    public static View createViewInGroup(Context context,JSONObject json,ViewGroup group){
        return createViewInGroupWithBinding(context,json,group,null);
    }

    public static View createViewWithBinding(Context context,JSONObject json,Class viewBinding){
        return createViewInGroupWithBinding(context,json,null,viewBinding);
    }

    /**
     * 传入一个{@link JSONObject}来构造一个带@{@link ViewId}域的类，
     * 该类对应的所有带@{@link ViewId}注解域会被赋值
     *
     * @param group JSONObject中存在“元素变量名”，但未发现有父组件的时候，在此处传入父组件以辅助对齐
     */
    public static View createViewInGroupWithBinding(Context context,JSONObject json,ViewGroup group,Class viewBinding){
        if(json == null)return null;
        // T1: 构造
        HashMap<String, Integer> viewIds = new HashMap<>();
        // viewIds is filled during the recursion with each id key mapped to the int id given to
        // that view.
        View viewToBeAdd = buildView(context,json,group,viewIds);
        if(viewToBeAdd == null) return null;
        // T2:属性调整
        if(viewToBeAdd.getTag(TAG_KEY) != null){
           // The root's properties run only after the whole tree and its id map exist; the
           // children's properties were already applied inside buildView.
           JsonViewHelper.applyProperties(viewToBeAdd,(List<DynamicProperty>) viewToBeAdd.getTag(TAG_KEY),group,viewIds);
        }
        // Clears the property list so the finished view no longer holds it.
        viewToBeAdd.setTag(TAG_KEY,null);
        // T3:绑定对象并赋值
        if(viewBinding != null){
            try {
                // The binding class needs a public no-argument constructor. Any reflection failure
                // is printed, and the view is returned without a binding tag.
                Object obj =  viewBinding.getConstructor().newInstance();
                JsonViewHelper.bindViews(obj,viewToBeAdd,viewIds);
                // The binding object goes in the plain tag, so callers read it back with getTag().
                viewToBeAdd.setTag(obj);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }

        return viewToBeAdd;
    }

    /**
     * build根据json定义，递归构造view
     * @param viewJson 用于初始化一个view
     * @param group 最外层父组件
     * @param viewIds 用于传递所有构造出来的view的id
     */
    public static View buildView(Context context, JSONObject viewJson,ViewGroup group, HashMap<String, Integer> viewIds){
        View view = null;
        try {
            // A bare name gains the android.widget prefix, e.g. "TextView" becomes
            // "android.widget.TextView"; a dotted name is used as given.
            String widget = viewJson.getString("widget");
            if(!widget.contains(".")){
                widget = "android.widget." + widget;
            }
            // The class must have a public (Context) constructor. Any failure, including a missing
            // "widget" key, leaves the view null, and a parent skips a null child.
            view = (View) Class.forName(widget).getConstructor(Context.class).newInstance(context);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch ( java.lang.InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        if(view == null)return null;

        try {
            // Layout params come from the outermost group at every depth, not from the view's
            // direct parent.
            ViewGroup.LayoutParams params = JsonViewHelper.createLayoutParams(group);
            view.setLayoutParams(params);

            // 处理属性
            List<DynamicProperty> dynamicProperties = new ArrayList<>();
            // getJSONArray throws when "properties" is missing. The catch below then returns the
            // view with layout params only: no property tag, id or children.
            JSONArray properties = viewJson.getJSONArray("properties");
            if(properties != null){
                for(int i = 0;i<properties.length();++i){
                    DynamicProperty dp = new DynamicProperty(properties.getJSONObject(i));
                    // Properties that fail isValid are dropped without notice.
                    if(dp.isValid()){
                        dynamicProperties.add(dp);
                    }
                }
            }
            // The list stays on the tag until the parent, or the top-level call for the root,
            // applies it.
            view.setTag(TAG_KEY,dynamicProperties);

            // 处理id普通号赋值
            String viewIdKey = JsonViewHelper.getViewIdKey(view,dynamicProperties);
            if(!TextUtils.isEmpty(viewIdKey)){
                viewIds.put(viewIdKey,JsonViewBuilder.nextViewId);
                view.setId(JsonViewBuilder.nextViewId);
                ++JsonViewBuilder.nextViewId;
            }
            // 如果是复合结构，继续处理分枝
            if(view instanceof ViewGroup){
                ViewGroup parentView = (ViewGroup) view;
                List<View> validChildrenView = new ArrayList<>();
                // optJSONArray lets "views" be absent without error, unlike "properties".
                JSONArray children = viewJson.optJSONArray("views");
                if(children!= null){
                    View tmpView;
                    for(int i = 0;i<children.length();++i){
                        tmpView = buildView(context,children.getJSONObject(i),group,viewIds);
                        if(tmpView != null){
                            validChildrenView.add(tmpView);
                            // The child is added before its properties run, so property handling
                            // sees its real parent.
                            parentView.addView(tmpView);
                        }
                    }
                }
                // 统一处理换父亲后的特殊属性处理
                for(View childView : validChildrenView){
                    // The properties run after all siblings are built and have ids, against this
                    // parent rather than the outer group.
                    JsonViewHelper.applyProperties(childView,(List<DynamicProperty>) childView.getTag(TAG_KEY),parentView,viewIds);
                    childView.setTag(TAG_KEY,null);
                }

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If a JSONException stops a later step, the partly set-up view is still returned.
        return view;
    }
}
