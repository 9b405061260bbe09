/*
 * Builds one AnimationData from an animation document: each element with a known type attribute is
 * turned into an animation by the factory AnimationRegistry returns for that type. An element
 * whose animation is an AnimationSet becomes the current set and supplies the id and repeat count,
 * and later elements are added to that set instead of replacing it. Without a set, a plain element
 * becomes the animation itself. The fields carry this state between startElement calls, and
 * endDocument publishes the result once parsing ends.
 */
package dynamicview.parser;

import android.text.TextUtils;
import android.view.animation.AnimationSet;

import animation.AnimationHandle;

import animbase.Animation2;
import animbase.AnimationFactory;
import anim.AnimationRegistry;

import dsl.AnimationData;
import animparams.AnimationParams;
import dsl.DataProvider;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

import app.util7.StringUtils2;

// Parses an animation element; an AnimationSet element collects the animations that follow it.
public class AnimationParser extends DefaultHandler implements DataProvider<AnimationData> {

  public String id;
  public Animation2 animation;
  public int repeatCount;
  public AnimationSet animationSet;

  public AnimationData result;

  @Override
  public AnimationData getData() {
    return result;
  }

  @Override
  public void endDocument() {
    // Both an animation and a non-empty id are required; otherwise result stays null, so getData
    // returns null.
    if (animation != null && !TextUtils.isEmpty(id)) {
      result = new AnimationData(id, animation);
    }
  }

  @Override
  public void startDocument() {

  }

  @Override
  public void startElement(String uri, String localName, String qName, Attributes attributes) {
    String type = attributes.getValue("type");
    // Elements without a type, such as a wrapping root, are skipped, as are types with no
    // registered factory below.
    if (TextUtils.isEmpty(type)) {
      return;
    }

    AnimationParams params = readParams(attributes);
    AnimationFactory f = AnimationRegistry.getFactory(type);
    if (f == null) {
      return;
    }

    Animation2 a = f.createHandle(params);
    // Only AnimationHandle results are kept; any other Animation2 from the factory is dropped.
    if (a instanceof AnimationHandle) {
      AnimationHandle handle = (AnimationHandle) a;
      if (handle.getAnimation() instanceof AnimationSet) {// a animation set action
        this.animationSet = (AnimationSet) handle.getAnimation();
        this.id = attributes.getValue("id");
        this.repeatCount = params.repeatCount;
        this.animation = a;
      } else {
        if (this.animationSet != null) {// a animation set's item
          animationSet.addAnimation(handle.getAnimation());
          // Zero leaves each item's own repeat count; e.g. a set with repeatCount="2" forces 2 on
          // every later item, whatever the item declared.
          if (this.repeatCount != 0) {
            handle.getAnimation().setRepeatCount(this.repeatCount);
          }
        } else {
          // Without a set, each plain element overwrites the previous animation and id, so the
          // last one wins.
          this.animation = a;
          this.id = attributes.getValue("id");
        }
      }
    }
  }

  /**
   * Missing or empty attributes leave AnimationParams' defaults; some names differ from the
   * fields, e.g. delay fills startOffset and anchor fills pivotValues.
   */
  public final AnimationParams readParams(Attributes attributes) {
    AnimationParams result = new AnimationParams();

    String val = attributes.getValue("positionType");
    if (!TextUtils.isEmpty(val)) {
      result.relativeFlag = StringUtils2.parseIntSafe(val);
    }

    val = attributes.getValue("fromValue");
    if (!TextUtils.isEmpty(val)) {
      // Comma lists become float arrays, e.g. "0,0.5" gives {0f, 0.5f}; split drops trailing empty
      // entries, so "1,2," has length 2.
      String[] vals = val.split(",");
      result.fromValues = new float[vals.length];
      for (int j = 0; j < vals.length; j++) {
        result.fromValues[j] = StringUtils2.parseFloatSafe(vals[j]);
      }
    }

    val = attributes.getValue("toValue");
    if (!TextUtils.isEmpty(val)) {
      String[] vals = val.split(",");
      result.toValues = new float[vals.length];
      for (int j = 0; j < vals.length; j++) {
        result.toValues[j] = StringUtils2.parseFloatSafe(vals[j]);
      }
    }

    val = attributes.getValue("duration");
    if (!TextUtils.isEmpty(val)) {
      result.duration = StringUtils2.parseIntSafe(val);
    }

    val = attributes.getValue("fillAfter");
    if (!TextUtils.isEmpty(val)) {
      result.fillAfter = StringUtils2.parseIntSafe(val);
    }

    val = attributes.getValue("repeatReverse");
    if (!TextUtils.isEmpty(val)) {
      result.repeatReverse = StringUtils2.parseIntSafe(val);
    }

    val = attributes.getValue("repeatCount");
    if (!TextUtils.isEmpty(val)) {
      result.repeatCount = StringUtils2.parseIntSafe(val);
    }

    val = attributes.getValue("delay");
    if (!TextUtils.isEmpty(val)) {
      result.startOffset = StringUtils2.parseIntSafe(val);
    }

    val = attributes.getValue("timing");
    if (!TextUtils.isEmpty(val)) {
      result.interpolatorName = val;
    }

    val = attributes.getValue("anchor");
    if (!TextUtils.isEmpty(val)) {
      String[] vals = val.split(",");
      result.pivotValues = new float[vals.length];
      for (int j = 0; j < vals.length; j++) {
        result.pivotValues[j] = StringUtils2.parseFloatSafe(vals[j]);
      }
    }
    return result;
  }
}
