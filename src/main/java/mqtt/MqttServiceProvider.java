/*
 * MqttService registered with ARouter under /mqtt/provider, so callers can obtain it by that path
 * rather than by class. Every method except init forwards its arguments unchanged to the matching
 * static method in MgMqttUtils and returns that result; init ignores its Context.
 */
package mqtt;

import android.content.Context;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.oversea.mgtv.mgmqtt.MgMqttUtils;

import mqttapi.MqttMessageListener;
import mqttapi.MqttService;

@Route(path = "/mqtt/provider")
public class MqttServiceProvider implements MqttService {
    @Override
    public void init(Context context) {

    }

    @Override
    public boolean subscribe(@Nullable String instance) {
        // Returns the result of MgMqttUtils unchanged; a null instance is passed through as it is.
        return MgMqttUtils.subscribeToMqtt(instance);
    }

    @Override
    public void unsubscribe(@Nullable String instance) {
        MgMqttUtils.unsubscribeFromMqtt(instance);
    }


    /**
     * 通过实例名字获取mqtt instance
     *
     * @param instanceName instance name
     */
    @Override
    public Class getInstanceClass(String instanceName) {
        return MgMqttUtils.getTopicClass(instanceName);
    }

    @Override
    public String getValue(@Nullable String key, @Nullable String instance) {
        return MgMqttUtils.getValue(key, instance);
    }

    @Override
    public void registerModules(String instanceName, Class<?> tag, MqttMessageListener<Object> call){
        MgMqttUtils.registerModules(instanceName, tag, call);
    }
}
