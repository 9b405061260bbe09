/*
 * Builds the query map for a page-view statistics event. A static table maps each PVSKey to its
 * wire name and default value. The nested Builder collects caller values, fills in missing device,
 * time, network and version values, and hands its maps to a new PVSParams. makeParams walks the
 * table, taking the caller's value when present and the default otherwise, then overlays extra
 * fields and the oaid. Keys absent from the table never reach the output.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;
import android.text.TextUtils;

import com.rallerel.imgo.util.DeviceUtil;
import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

 public class PVSParams extends AbstractParams
 {
	/**
	 * Process-wide device id, cached by the first build that has to fill DID itself; every later
	 * builder reuses it, so the timestamp suffix added in setDefaultIfNull stays fixed for the
	 * life of the process.
	 */
	private static String sDefaultDid = "";

     private static final long serialVersionUID = -8552529388101363943L;
	
     /**
      * Keys a caller may set through Builder.set. Each reaches the output only through its
      * sDefaultParams entry; GPS has no entry there, so a value set for it is not emitted.
      */
     public enum PVSKey
     {
         ACT, AV, CH, CID, CPID, CPN, DID, FPID, FPN, GPS, GUID, MD, MF, NT, PLID, SID, SV, T, TST, UUID , FPA, CMA , FTL , CTL , PT , FPT , BDID, BSID, RUNSID,UVIP,IDFA
     }

     /**
      * One row of the default table: the enum key, the lowercase name written into the query map,
      * and the value used when the caller supplied none.
      */
     private static class ParamElement
     {
         public ParamElement (PVSKey key, String name, String defaultValue)
         {
             mKey = key;
             mName = name;
             mDefaultValue = defaultValue;
         }

         public PVSKey mKey;

         public String mName;

         public String mDefaultValue;
     }

     /**
      * Filled once by the static block. makeParams iterates over its values, so its entries decide
      * which named fields every event carries; the unspecified HashMap order does not matter
      * because the result is a map too.
      */
     private static HashMap<PVSKey, ParamElement> sDefaultParams = new HashMap<PVSKey, ParamElement>();

     /**
      * Keyed by the element's own key, so registering the same key twice keeps only the later
      * element.
      */
     private static void addDefaultParam (ParamElement element)
     {
         sDefaultParams.put(element.mKey, element);
     }

     /**
      * Every default is an empty string except act, which defaults to pvs, and tst, which defaults
      * to 0.
      */
     static
     {
         // 事件类型
         addDefaultParam(new ParamElement(PVSKey.ACT, "act", "pvs"));

         addDefaultParam(new ParamElement(PVSKey.AV, "av", ""));// app版本号
         addDefaultParam(new ParamElement(PVSKey.CH, "ch", ""));

         addDefaultParam(new ParamElement(PVSKey.CID, "cid", ""));// 渠道id
         addDefaultParam(new ParamElement(PVSKey.CPID, "cpid", ""));// 内容提供商
         addDefaultParam(new ParamElement(PVSKey.CPN, "cpn", "")); // 内容提供商名称

         addDefaultParam(new ParamElement(PVSKey.DID, "did", ""));// 设备ID

         addDefaultParam(new ParamElement(PVSKey.FPID, "fpid", "")); // 业务线ID

         addDefaultParam(new ParamElement(PVSKey.FPN, "fpn", "")); // 业务线名称

         addDefaultParam(new ParamElement(PVSKey.GUID, "guid", "")); // 用户ID
         addDefaultParam(new ParamElement(PVSKey.MD, "md", "")); // 设备型号
         addDefaultParam(new ParamElement(PVSKey.MF, "mf", "")); // 设备品牌
         addDefaultParam(new ParamElement(PVSKey.NT, "nt", "")); // 来源网络
         addDefaultParam(new ParamElement(PVSKey.PLID, "plid", "")); // 应用位置id
         addDefaultParam(new ParamElement(PVSKey.SID, "sid", "")); // 应用会话ID
         addDefaultParam(new ParamElement(PVSKey.SV, "sv", "")); // 系统版本号
         addDefaultParam(new ParamElement(PVSKey.T, "t", "")); // 时间
         addDefaultParam(new ParamElement(PVSKey.TST, "tst", "0")); // PV类型
         addDefaultParam(new ParamElement(PVSKey.UUID, "uuid", "")); // 用户唯一设备号
         addDefaultParam(new ParamElement(PVSKey.FPA, "fpa", "")); // 设备唯一ID
         addDefaultParam(new ParamElement(PVSKey.CMA, "cma", "")); // 打包生成渠道号
         addDefaultParam(new ParamElement(PVSKey.FTL, "ftl", "")); // 首次填充数据
         addDefaultParam(new ParamElement(PVSKey.CTL, "ctl", "")); // 上次填充数据
         addDefaultParam(new ParamElement(PVSKey.PT, "pt", "")); // pt参数
         addDefaultParam(new ParamElement(PVSKey.FPT, "fpt", "")); // fpt参数
         addDefaultParam(new ParamElement(PVSKey.BDID, "bdid", ""));
         addDefaultParam(new ParamElement(PVSKey.BSID, "bsid", ""));
         addDefaultParam(new ParamElement(PVSKey.RUNSID, "runsid", ""));
         addDefaultParam(new ParamElement(PVSKey.UVIP, "uvip", ""));
         addDefaultParam(new ParamElement(PVSKey.IDFA, "idfa", "")); // adtrack参数

     }

     /**
      * Caller values keyed by PVSKey. This is the builder's own map, handed over without copying,
      * so set calls made on the builder after build still change what makeParams returns.
      */
     private HashMap<PVSKey, String> mValues;

     /**
      * Free-form name/value pairs from Builder.addExtraValue, also taken from the builder by
      * reference. They are written after the table values, so they can replace a table field of
      * the same name.
      */
     private HashMap<String, String> mExtraValues = null;// 版本特殊字段　


     @Override
     void innerMakeParams (HashMap<String, Object> map)
     {

     }

     /**
      * Each call creates a new map: one entry per table row, then the extras, then oaid. For
      * example, with DID set to d1 and CID never set, did maps to d1, cid to the empty string, act
      * to pvs and tst to 0.
      */
     @Override
     public HashMap<String, Object> makeParams ()
     {
         HashMap<String, Object> values = new HashMap<String, Object>();
         //当传入的值都不生效时，用默认值填充<br>
         for (ParamElement p : sDefaultParams.values())
         {
             // mValues stays null for an instance not made through build; then every field takes
             // its table default.
             if (mValues != null && mValues.containsKey(p.mKey))
             {
                 values.put(p.mName, mValues.get(p.mKey));
             }
             else
             {
                 values.put(p.mName, p.mDefaultValue);
             }
         }

         // 从builder中返回得到版本特殊字段<br>
         if (mExtraValues != null && !mExtraValues.isEmpty())
         {
             for (Map.Entry<String, String> entry : mExtraValues.entrySet())
             {
                 values.put(entry.getKey(), entry.getValue());
             }

         }
         // Written last, so an extra value named oaid is replaced by the device utility's result.
         values.put("oaid", DeviceUtil.getOaid());
         return values;
     }

     private void setValues (HashMap<PVSKey, String> values)
     {
         mValues = values;
     }

     /**
      * Collects values for one event. Call set, setVersion, addExtraValue and setAbroad before
      * build, because build fills defaults from the builder's state at that moment.
      */
     public static final class Builder
     {
         HashMap<String, String> mExtraValues = new HashMap<String, String>();
         HashMap<PVSKey, String> mBuilderValues = new HashMap<PVSKey, String>();
         protected boolean mAbroad = false;
         private final Context mContext;
         private String mVersion;
         public Builder (Context context)
         {
             mContext = context;
         }

         /**
          * Fills seven device and environment keys the caller left empty, then gives the new
          * PVSParams references to both builder maps and the abroad flag. Any other key left unset
          * falls back to its table default in makeParams.
          */
         public IParams build ()
         {
        	 //设置默认信息
        	 setDefaultIfNull(PVSKey.AV);
	          setDefaultIfNull(PVSKey.DID);
	          setDefaultIfNull(PVSKey.MD);
	          setDefaultIfNull(PVSKey.MF);
	          setDefaultIfNull(PVSKey.NT);
	          setDefaultIfNull(PVSKey.SV);
	          setDefaultIfNull(PVSKey.T);     	 
	          PVSParams PVSParams = new PVSParams();
	          PVSParams.setValues(mBuilderValues);
	          PVSParams.mExtraValues = mExtraValues;
	          PVSParams.mAbroad = mAbroad;
             return PVSParams;
         }

         /**
          * Null or empty values are ignored, so passing an empty string leaves an earlier value in
          * place and cannot clear a key; the last non-empty value for a key wins.
          */
         public Builder set (PVSKey key, String value)
         {
             if (!TextUtils.isEmpty(value))
             {
                 mBuilderValues.put(key, value);
             }
             return this;
         }

         /**
          * Does anything only when the key is absent or maps to an empty string, so a caller value
          * is never overwritten. Keys without a case here stay unset.
          */
         private void setDefaultIfNull (PVSKey key)
         {
             if (mBuilderValues.containsKey(key) && !TextUtils.isEmpty(mBuilderValues.get(key)))
             {
                 return;
             }

             switch (key)
             {
                 case MD: // 设备型号
                     mBuilderValues.put(key, android.os.Build.MODEL);
                     break;
                 case MF: // 设备生产商
                     mBuilderValues.put(key, android.os.Build.MANUFACTURER);
                     break;

                 case SV: // 系统版本
                     mBuilderValues.put(key, getSystemVersion());
                     break;

                 case  T:// 时间
                     mBuilderValues.put(key, getFormatTime());
                     break;
                 case DID: // 设备号
                     // On first use in the process, the id is the Android device id followed by
                     // the current millisecond count; for example, id abc at 1700 ms gives
                     // abc1700. Later calls reuse that string.
                     if (TextUtils.isEmpty(sDefaultDid))
                     {
	                    	 String oldDid=DeviceUtils.getAndroidDeviceId(mContext);
	                    	 sDefaultDid = oldDid + System.currentTimeMillis();
                     }
                     mBuilderValues.put(key, sDefaultDid);
                     break;
                 case NT: // 来源网络
                     // 0:无网络 1:wifi 2:3G 3:4G 4:2G 5:其他
                     mBuilderValues.put(key, getNetworkType());
                     break;

                 case AV: // app版本号
                         // A non-empty setVersion value wins over the version read from the
                         // package, so setVersion must be called before build.
                         mBuilderValues.put(key, TextUtils.isEmpty(mVersion) ? getAppVersion(): mVersion);
                        break;
                       
                 default:
                     break;

             }
         }

         private String getFormatTime ()
         {
             // The pattern yields 14 digits, year through second, in the device's default time
             // zone.
             SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
             return sdf.format(new Date());//获取时间
         }

         /**
          * Maps the utility's type name to the numeric code listed above: 2G gives 4, 3G gives 2,
          * LTE gives 3, WIFI gives 1, and NONETWORK or an empty name gives 0. Any other string
          * gives 5, and matching is case-sensitive.
          */
         private String getNetworkType ()
         {
             // 0:无网络 1:wifi 2:3G 3:4G 4:2G 5:其他
             String appNetType = NetworkUtils.getCurrentNetworkType(mContext);
             if (TextUtils.isEmpty(appNetType))
             {
                 return "0";
             }
             if (appNetType.equals("2G"))
             {
                 return "4";
             }
             else if (appNetType.equals("3G"))
             {
                 return "2";
             }
             else if (appNetType.equals("LTE"))
             {
                 return "3";
             }
             else if (appNetType.equals("WIFI"))
             {
                 return "1";
             }
             else if (appNetType.equals("NONETWORK"))
             {
                 return "0";
             }
             return "5";
         }
         
      /**
       * 设置版本号
       * @param version 版本号
       * @return 构造器本身
       */
         public Builder setVersion(String version){
        	 mVersion = version;
        	 return this;
         }
         
         private String getAppVersion() {
 	        // A fixed prefix followed by the package's version name.
 	        return "imgotv-aphone-" + AppUtils.getAppVersionName(mContext);
 	    }
         
 	    private String getSystemVersion() {
 	        boolean isTablet = DeviceUtils.isTablet(mContext);
 	        // The prefix depends on the tablet check; for example, a phone on release 10 gives
 	        // aphone-10.
 	        return isTablet ? "apad-" + android.os.Build.VERSION.RELEASE : "aphone-" + android.os.Build.VERSION.RELEASE;
 	    }
 	    
 	    
         /**
          * Unlike set, this has no empty check: a repeated key replaces the earlier value, and
          * null values are stored as given.
          */
         public Builder addExtraValue (String key, String value)
         {
             mExtraValues.put(key, value);
             return this;
         }
         
         /**
          * Only copied onto the built params' inherited mAbroad field.
          */
         public  Builder setAbroad(boolean abroad){
             mAbroad = abroad;
             return this;
         }
     }
    
 }
