/*
 * Keeps a viewing path as two id lists: recent, the ordered path taken, which may repeat ids, and
 * all, which holds each id once. LocalPlayHistory forwards every call to its SubPlayHistory and
 * does nothing when that is null. cutRecord trims recent back to an id it already holds,
 * resetRecent restarts it from one id, and checkHeadNode seeds it when it is empty.
 */
package com.velroZo.bean;

import android.text.TextUtils;

import com.mg.mgdc.interfaces.JsonInterface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储的播放记录
 */
public class LocalPlayHistory implements Serializable, JsonInterface {

	public LocalPlayHistory(){
		this.data = new SubPlayHistory();
	}
	public LocalPlayHistory(SubPlayHistory data){
		this.data = data;
	}
	public SubPlayHistory data;
	public void addrecord(String id){
		if(this.data == null){
			return;
		}
		this.data.addrecord(id);
	}	
	public void checkHeadNode(String id){
		if(this.data == null){
			return;
		}
		this.data.checkHeadNode(id);
	}	
	public void cutRecord(String id){
		if(this.data == null){
			return;
		}
		this.data.cutRecord(id);
	}	
	public void resetRecent(String id){
		if(this.data == null){
			return;
		}
		this.data.resetRecent(id);
	}
	
	public static class SubPlayHistory implements Serializable, JsonInterface{
		public SubPlayHistory(){
			this.recent = new ArrayList<String>();
			this.all = new ArrayList<String>();
		}
		public SubPlayHistory(List<String> recent, List<String> all) {
			this.recent = recent;
			this.all = all;
		}
		public List<String> recent;	
		public List<String> all;
		public void addrecord(String id){
			if(TextUtils.isEmpty(id)){
				return;
			}
			if(this.recent != null){
				// recent keeps order and repeats, while all stays free of duplicates.
				this.recent.add(id);
			}
			if(this.all != null && !this.all.contains(id)){
				this.all.add(id);
			}	
		}

		public void checkHeadNode(String id){
			if(this.all != null && !this.all.contains(id)){
				this.all.add(id);
			}	
			// Adds the id only as the first entry of an empty recent list; unlike addrecord, an
			// empty id is not rejected here.
			if(this.recent != null && this.recent.size() <= 0){
				this.recent.add(id);
			}  
		}	
		
		public void cutRecord(String id){
			// Example: with recent [a,b,c] and id b, b is found at index 1 and recent becomes a
			// new list [a,b]. An id not in recent is appended through addrecord instead.
			if(this.recent == null || this.recent.contains(id)){
				if(this.all != null && !this.all.contains(id)){
					this.all.add(id);
				}
				if(this.recent == null){
					return;
				}
				// keep the recent entries up to and including the given id
				for (int i = 0; i < this.recent.size(); i++){
					if(this.recent.get(i).equals(id)){
						List<String> recentTemp = new ArrayList<String>();
						for(int j = 0; j <= i; j++){
							recentTemp.add(this.recent.get(j));
						}
						// Clearing first empties the old list for any other holder of that
						// reference before recent is switched to the copy.
						this.recent.clear();
						this.recent = recentTemp;
						return;
					}
				}
			}else{
				this.addrecord(id);
			}

		}
		
		public void resetRecent(String id){
			if(this.recent != null){
				this.recent.clear();
				// An empty id leaves recent empty.
				if(!TextUtils.isEmpty(id)){
					this.recent.add(id);
				}
			}

		}
	}
}
