package app.magic;

import com.rallerel.oversea.channel.dynamic.business.magic.entity.MagicEffectState;

/**
 * 魔法道具数据存取
 */
public interface MagicEntityStore {
    //获取魔法道具数据
    MagicEffectState getMagicEntity();

    //保存魔法道具数据
    void setMagicEntity(MagicEffectState magicEntity);

    /**
     * 魔法道具是否可用
     */
    boolean isMagicEnabled();
}
