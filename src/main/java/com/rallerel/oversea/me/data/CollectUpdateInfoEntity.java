/*
 * JSON response entity whose nested Data carries an info string and an integer type; both classes
 * pin serialVersionUID so serialized forms stay stable.
 */
package com.rallerel.oversea.me.data;

import com.rallerel.imgo.entity.JsonEntity;
import com.mg.mgdc.interfaces.JsonInterface;

public class CollectUpdateInfoEntity extends JsonEntity {

	private static final long serialVersionUID = -9157417905164226150L;

	public Data data;
	
	public static class Data implements JsonInterface {
		
		private static final long serialVersionUID = 3980481436962514565L;

		public String info;
		
		public int type;
	}

}
