/*
 * Holds a file URL and an int hide flag. They can be reached as public fields or through getters
 * and setters that use the same fields.
 */
package com.teltenix.model;

import com.mg.mgdc.interfaces.JsonInterface;

public class ImagePlayBean implements JsonInterface {

    /**
     * 支持文件url地址
     *
     */
    public String fileUrl;

	/**
	 * 是否隐藏
	 *
	 */
	public int hide;

    public String getFileUrl() {
        return fileUrl;
    }

	public int getHide() {
		return hide;
	}

	public void setFileUrl( String files){
		this.fileUrl  = files;
	}

	public void setHide(int ishide) {
		this.hide = ishide;
	}


}
