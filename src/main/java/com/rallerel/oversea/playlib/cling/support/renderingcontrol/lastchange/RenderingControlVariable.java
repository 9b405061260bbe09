/*
 * Declares the RenderingControl state variables as nested subclasses of shared state-value bases,
 * each adding no behavior beyond two constructors that forward straight to its base. One
 * constructor takes an already typed value, the other takes the attribute entries of a change
 * event. Siblings differ only in their class identity and in which base they extend: string,
 * typed, short or per-channel. variableClasses gathers every nested class into one set that can be
 * searched by class rather than by instance.
 */
package com.rallerel.oversea.playlib.cling.support.renderingcontrol.lastchange;

import app.core.oversea.playlib.cling.model.types.VariableValue;
import app.core.oversea.playlib.cling.state.channel.value.ChannelGain;
import app.core.oversea.playlib.cling.state.channel.value.ChannelGainValue;
import app.core.oversea.playlib.cling.state.channel.value.ChannelLevel;
import app.core.oversea.playlib.cling.state.channel.value.ChannelLevelValue;
import app.core.oversea.playlib.cling.state.channel.value.ChannelRatio;
import app.core.oversea.playlib.cling.state.channel.value.ChannelRatioValue;
import app.core.oversea.playlib.cling.state.channel.value.ChannelSwitch;
import app.core.oversea.playlib.cling.state.channel.value.ChannelSwitchValue;
import app.core.oversea.playlib.cling.state.value.ShortStateValue;
import app.core.oversea.playlib.cling.state.value.StateValue;
import app.core.oversea.playlib.cling.state.value.StringStateValue;
import app.core.oversea.playlib.cling.state.value.TypedStateValue;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * RenderingControl state variables; each class can be built from a value or
 * from the attribute entries of a change event.
 */
public class RenderingControlVariable {

    /**
     * Built by double-brace initialization, which makes the set an anonymous HashSet subclass
     * filled once when the outer class loads. The field is public, static and not final, so any
     * code can replace or change it. A new nested class appears here only if it is added by hand.
     */
    public static Set<Class<? extends StateValue>> variableClasses = new HashSet<Class<? extends StateValue>>() {
        {
            add(StringVariable.class);
            add(InstanceVariable.class);
            add(DownloadVariable.class);
            add(ScaleVariable.class);
            add(OffsetVariable.class);
            add(RangeVariable.class);
            add(StepVariable.class);
            add(FactorVariable.class);
            add(MarginVariable.class);
            add(WeightVariable.class);
            add(LimitVariable.class);
            add(ShortCountVariable.class);
            add(ShortIndexVariable.class);
            add(SwitchVariable.class);
            add(RatioVariable.class);
            add(GainVariable.class);
            add(LevelVariable.class);
        }
    };

    // --------- String Variable

    public static class StringVariable extends StringStateValue {
        /**
         * Wraps a plain string, leaving storage and conversion to StringStateValue.
         */
        public StringVariable(String value) {
            super(value);
        }

        /**
         * Event path: the attribute entries are handed unchanged to the base class, which alone
         * decides how they are read into a value.
         */
        public StringVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    /**
     * First of ten classes, through LimitVariable, that share TypedStateValue and forward both
     * constructors untouched, so only their class tells them apart.
     */
    public static class InstanceVariable extends TypedStateValue {

        public InstanceVariable(VariableValue value) {
            super(value);
        }

        public InstanceVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }

    }


    public static class DownloadVariable extends TypedStateValue {

        public DownloadVariable(VariableValue value) {
            super(value);
        }

        public DownloadVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }

    }

    public static class ScaleVariable extends TypedStateValue {

        public ScaleVariable(VariableValue value) {
            super(value);
        }

        public ScaleVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class OffsetVariable extends TypedStateValue {

        public OffsetVariable(VariableValue value) {
            super(value);
        }

        public OffsetVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class RangeVariable extends TypedStateValue {

        public RangeVariable(VariableValue value) {
            super(value);
        }

        public RangeVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    /**
     * Same shape as the classes above, so a change to TypedStateValue's constructors changes all
     * ten of them at once.
     */
    public static class StepVariable extends TypedStateValue {

        public StepVariable(VariableValue value) {
            super(value);
        }

        public StepVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class FactorVariable extends TypedStateValue {

        public FactorVariable(VariableValue value) {
            super(value);
        }

        public FactorVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class MarginVariable extends TypedStateValue {

        public MarginVariable(VariableValue value) {
            super(value);
        }

        public MarginVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class WeightVariable extends TypedStateValue {

        public WeightVariable(VariableValue value) {
            super(value);
        }

        public WeightVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    /**
     * Last of the TypedStateValue group; the Short-based classes follow.
     */
    public static class LimitVariable extends TypedStateValue {

        public LimitVariable(VariableValue value) {
            super(value);
        }

        public LimitVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    /**
     * This class and ShortIndexVariable share ShortStateValue and take a boxed Short, so only the
     * class separates a count from an index.
     */
    public static class ShortCountVariable extends ShortStateValue {

        public ShortCountVariable(Short value) {
            super(value);
        }

        public ShortCountVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class ShortIndexVariable extends ShortStateValue {

        public ShortIndexVariable(Short value) {
            super(value);
        }

        public ShortIndexVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    /**
     * The last four classes wrap per-channel values: switch, ratio, gain and level. Each pairs a
     * channel type with its matching channel value base.
     */
    public static class SwitchVariable extends ChannelSwitchValue {
        public SwitchVariable(ChannelSwitch value) {
            super(value);
        }

        public SwitchVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class RatioVariable extends ChannelRatioValue {
        public RatioVariable(ChannelRatio value) {
            super(value);
        }

        public RatioVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class GainVariable extends ChannelGainValue {
        public GainVariable(ChannelGain value) {
            super(value);
        }

        public GainVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }

    public static class LevelVariable extends ChannelLevelValue {
        public LevelVariable(ChannelLevel value) {
            super(value);
        }

        /**
         * Like every sibling, this constructor adds nothing before or after the super call, so the
         * parsing rules live wholly in ChannelLevelValue.
         */
        public LevelVariable(Map.Entry<String, String>[] attributes) {
            super(attributes);
        }
    }
}
