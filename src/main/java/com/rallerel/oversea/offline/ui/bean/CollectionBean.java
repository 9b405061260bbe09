/*
 * Represents one row of the offline cache page. The row either wraps a single DownloadModel or
 * stands for a group known by collectionId, and getId picks between the two.
 */
package com.rallerel.oversea.offline.ui.bean;

import com.rallerel.oversea.offline.downloader.DownloadModel;

import java.io.Serializable;

import app.data2.DownloadTaskInfo;

public class CollectionBean implements Serializable {

    private static final long serialVersionUID = -3528225808889080669L;

    public CollectionBean() {
        
    }
    
    public CollectionBean(DownloadModel single) {
        this.single = single;
    }
    
    public DownloadModel single;
    
    public String img;      // 封面
    
    public String clipId;   // 碟id
    
    @SuppressWarnings("unused")
    public String plId;     // 剧id
    
    public int dataType;    // 离线缓存页数据类型

    public int collectionId;    // collection id
    
    public int getId() {
        // With no single download, the group id is used; for example, collectionId 12 returns 12.
        if (single == null) {
            return collectionId;
        } else {
            DownloadTaskInfo downloadInfo = single.getDownloadInfo();
            
            // Missing task info or a null videoId both yield -1, so -1 doubles as the "no id"
            // result for single rows.
            if(downloadInfo == null || downloadInfo.videoId == null){
                return  -1 ;
                
            }else{
                
                return downloadInfo.videoId;
                
            }
            
        }
    }
    
    public String name;
    
    public int count;
    
    public boolean hasNew;

}
