/*
 * Groups the configuration for each player control: text buttons, image buttons, the story-line
 * button, seek bar, loading bar and a list of custom icon buttons. Every field stays null until it
 * is assigned.
 */
package com.velroZo.bean;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.List;

/**
 * 控件数据
 *
 */
public class ControlPanel implements Serializable, JsonInterface {
    public TextViewData definitionButton; // 清晰度按钮
    public ImageViewData switchVideoButton; // 切换当前播放素材按钮
    public TextViewData interactTitle; // 如果有交互，则显示
    public ImageViewData interactButton; // 如果有交互，则显示
    public StoryButtonData storyLineButton; // 剧情线按钮
    public ImageViewData reInteractButton; // 如果有交互，则显示
    public ImageViewData backButton; // 返回按钮
    public SeekBarData seekBar; // SeekBar数据
    public LoadingBarData loadingBar; // loading数据
    public ImageViewData fullButton; // 全屏放大缩小按钮
    public ImageViewData shareButton; 
    public ImageViewData speedButton;
    public ImageViewData playButton;
    public ImageViewData pauseButton;
    public List<IconButtonViewData> customButtons; // 自定义button

}
