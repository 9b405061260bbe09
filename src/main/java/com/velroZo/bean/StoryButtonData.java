/*
 * Serializable button description with a show flag, id, image path and background music file name,
 * as in the sample above.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;

public class StoryButtonData implements Serializable,JsonInterface {

    /**
     * show : 1
     * id : insert_agree
     * url : club/rede520/Egg2/egg_phone.png
     * bgm : biaoxian.mp3
     */

    public int show;
    public String id;
    public String url;
    public String bgm;
}
