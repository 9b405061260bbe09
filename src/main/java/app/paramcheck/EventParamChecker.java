/*
 * Validates maps of reported parameters by checking that required keys are present, with static
 * methods that are mostly one per event kind, plus one for the shared common parameters. Each
 * check gets the key string from a KeysContants constant through getValue() and, at the first
 * absent key in its fixed order, throws CheckParamsException with a message naming the event and
 * that key. Apart from one value test in checkAdlostParams, only presence is tested with
 * containsKey, so a key mapped to null or to an empty string passes. The event checkers let a null
 * or empty map through without checks, while checkCommonParams rejects one. checkAplayParams alone
 * takes an event type, which getEventTypeName turns into the message label and which also decides
 * whether two extra keys are required; no state is shared, so the methods can be called in any
 * order.
 */
package app.paramcheck;

import com.cyvenor.data.aphone.core.constants.EventContants;
import com.cyvenor.data.aphone.core.constants.KeysContants;
import com.cyvenor.data.aphone.core.exception.CheckParamsException;

import java.util.Map;

/**
 * 事件参数校验规则类
 *
 */
public class EventParamChecker {
	
	/**
	 * Checks an EVENT_ADLOST map in this order: ACT, LOSTID, then TPN only when LOSTID's value is
	 * "3", then CD and ADINDEX. Only the first absent key is reported, so a caller fixing one key
	 * may see the next one on the following call.
	 */
	public static void checkAdlostParams(Map<String, String> eventParams)throws CheckParamsException{
		// A null or empty map returns here without any check, so a caller that needs the
		// parameters to exist must test that itself; a non-empty map holding only unrelated keys
		// is still checked and fails on ACT.
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Adlost.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_ADLOST 缺少必要参数:"+KeysContants.Adlost.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Adlost.LOSTID.getValue())) {
				throw new CheckParamsException("事件 EVENT_ADLOST 缺少必要参数:"+KeysContants.Adlost.LOSTID.getValue());
			}
			
			// LOSTID was confirmed present just above, so this condition only adds the requirement
			// that its value is not null; a key mapped to null skips the TPN rule.
			if(eventParams.containsKey(KeysContants.Adlost.LOSTID.getValue())
					&&eventParams.get(KeysContants.Adlost.LOSTID.getValue())!=null){
				// The value is compared as an exact string, so "3" requires TPN while "03", " 3"
				// or "3.0" do not. For example, {ACT, LOSTID="3", CD, ADINDEX} fails here naming
				// TPN, and the same map with LOSTID="2" passes.
				if("3".equals(eventParams.get(KeysContants.Adlost.LOSTID.getValue()))){
					if (!eventParams.containsKey(KeysContants.Adlost.TPN.getValue())) {
						throw new CheckParamsException("事件 EVENT_ADLOST 缺少必要参数:"+KeysContants.Adlost.TPN.getValue());
					}
				}
			}
			
			if (!eventParams.containsKey(KeysContants.Adlost.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_ADLOST 缺少必要参数:"+KeysContants.Adlost.ACT.getValue());
			}
			// CD and ADINDEX come after the conditional TPN test, so a map with LOSTID "3" that
			// lacks both TPN and CD reports TPN first.
			if (!eventParams.containsKey(KeysContants.Adlost.CD.getValue())) {
				throw new CheckParamsException("事件 EVENT_ADLOST 缺少必要参数:"+KeysContants.Adlost.CD.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Adlost.ADINDEX.getValue())) {
				throw new CheckParamsException("事件 EVENT_ADLOST 缺少必要参数:"+KeysContants.Adlost.ADINDEX.getValue());
			}	
		}
	}
	
	/**
	 * aplay参数校验通用方法
	 * @param eventType
	 * @param eventParams
	 * @throws CheckParamsException
	 */
	public static void checkAplayParams(EventContants.EventType eventType,Map<String, String> eventParams)throws CheckParamsException{
		// The thirteen keys from ACT to UVIP are required for every event type passed in. The
		// label comes from getEventTypeName, which runs only while a message is being built. A
		// null eventType with a complete map therefore passes, but a null eventType with a missing
		// key ends in a NullPointerException from that switch instead of CheckParamsException.
		if(eventParams!=null&&!eventParams.isEmpty()){
			// A null or empty map is let through, as in the other event checkers, and the
			// eventType is not looked at in that case.
			if (!eventParams.containsKey(KeysContants.Aplay.ACT.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.PAY.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.PAY.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.DEF.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.DEF.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.AP.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.AP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.BID.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.BID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.LID.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.LID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.CT.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.CT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.IDX.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.IDX.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.SUUID.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.SUUID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.LIVEID.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.LIVEID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.ACTIVEID.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.ACTIVEID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.ISAD.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.ISAD.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Aplay.UVIP.getValue())) {
				throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.UVIP.getValue());
			}
			
			// Only EVENT_SWITCH adds PRELID and PRELIVEID; EVENT_APLAY, EVENT_HEARTBEAT and any
			// other type stop after UVIP. Calling equals on the constant rather than on eventType
			// keeps a null eventType from throwing at this point.
			if(EventContants.EventType.EVENT_SWITCH.equals(eventType)){
				// These two keys are checked only after the thirteen shared ones, so a switch map
				// missing both UVIP and PRELID reports UVIP.
				if (!eventParams.containsKey(KeysContants.Aplay.PRELID.getValue())) {
					throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.PRELID.getValue());
				}
				
				if (!eventParams.containsKey(KeysContants.Aplay.PRELIVEID.getValue())) {
					throw new CheckParamsException("事件 "+getEventTypeName(eventType)+" 缺少必要参数:"+KeysContants.Aplay.PRELIVEID.getValue());
				}
			}
			
		}
		
	}
	
	/**
	 * Requires ACT, BID and LIST for EVENT_APPLS, in that order. A map missing BID and LIST
	 * reports only BID.
	 */
	public static void checkApplsParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Appls.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_APPLS 缺少必要参数:"+KeysContants.Appls.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Appls.BID.getValue())) {
				throw new CheckParamsException("事件 EVENT_APPLS 缺少必要参数:"+KeysContants.Appls.BID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Appls.LIST.getValue())) {
				throw new CheckParamsException("事件 EVENT_APPLS 缺少必要参数:"+KeysContants.Appls.LIST.getValue());
			}
		}
	}
	
	/**
	 * Requires only ACT for EVENT_BUFFER when the map is non-empty; any other keys are neither
	 * required nor examined.
	 */
	public static void checkBufferParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Buffer.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_BUFFER 缺少必要参数:"+KeysContants.Buffer.ACT.getValue());
			}
		}
	}
	
	/**
	 * Requires ACT, IDFA, IP, UDID and IDFV for EVENT_CD, reported in that order. Because presence
	 * alone is tested, a device key sent with an empty value satisfies the check.
	 */
	public static void checkCdParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Cd.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_CD 缺少必要参数:"+KeysContants.Cd.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Cd.IDFA.getValue())) {
				throw new CheckParamsException("事件 EVENT_CD 缺少必要参数:"+KeysContants.Cd.IDFA.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Cd.IP.getValue())) {
				throw new CheckParamsException("事件 EVENT_CD 缺少必要参数:"+KeysContants.Cd.IP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Cd.UDID.getValue())) {
				throw new CheckParamsException("事件 EVENT_CD 缺少必要参数:"+KeysContants.Cd.UDID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Cd.IDFV.getValue())) {
				throw new CheckParamsException("事件 EVENT_CD 缺少必要参数:"+KeysContants.Cd.IDFV.getValue());
			}
		}
	}
	
	/**
	 * Requires only ACT for EVENT_CLICK; a null or empty map returns without error.
	 */
	public static void checkClickParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Click.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_CLICK 缺少必要参数:"+KeysContants.Click.ACT.getValue());
			}
		}
	}
	
	/**
	 * Validates the shared parameters that accompany events. GUID, SID, CH and ISP2P are always
	 * required; isDyParam adds eight more keys, from TIME to IMEI. For example, {GUID, SID, CH,
	 * ISP2P} passes with isDyParam false but fails naming TIME with isDyParam true.
	 */
	public static void checkCommonParams(Map<String, String> commonParams,boolean isDyParam)throws CheckParamsException{
		// Unlike the event checkers, a null or empty map does not pass: it falls to the else
		// branch and throws.
		if(commonParams!=null&&commonParams.size()>0){
			
			if (!commonParams.containsKey(KeysContants.CommonParams.GUID.getValue())) {
				throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.GUID.getValue());
			}
			if (!commonParams.containsKey(KeysContants.CommonParams.SID.getValue())) {
				throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.SID.getValue());
			}
			if (!commonParams.containsKey(KeysContants.CommonParams.CH.getValue())) {
				throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.CH.getValue());
			}
			if (!commonParams.containsKey(KeysContants.CommonParams.ISP2P.getValue())) {
				throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.ISP2P.getValue());
			}
			// The extra keys are checked only after the four base keys, so a map missing both SID
			// and TIME reports SID whatever isDyParam is.
			if(isDyParam){
				if (!commonParams.containsKey(KeysContants.CommonParams.TIME.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.TIME.getValue());
				}
				if (!commonParams.containsKey(KeysContants.CommonParams.DID.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.DID.getValue());
				}
				if (!commonParams.containsKey(KeysContants.CommonParams.NET.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.NET.getValue());
				}
				if (!commonParams.containsKey(KeysContants.CommonParams.MF.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.MF.getValue());
				}
				if (!commonParams.containsKey(KeysContants.CommonParams.MOD.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.MOD.getValue());
				}
				if (!commonParams.containsKey(KeysContants.CommonParams.SVER.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.SVER.getValue());
				}
				if (!commonParams.containsKey(KeysContants.CommonParams.AVER.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.AVER.getValue());
				}
				if (!commonParams.containsKey(KeysContants.CommonParams.IMEI.getValue())) {
					throw new CheckParamsException("缺少必要公共参数:"+KeysContants.CommonParams.IMEI.getValue());
				}
			}
		}else{
			// This message ends at the colon with no key appended, which tells the caller that the
			// whole map was null or empty rather than one key missing.
			throw new CheckParamsException("缺少必要公共参数:");
		}
	}
	
	/**
	 * Requires ACT, EC, ED, ET and BID for EVENT_CRASH, reported in that order; the values are not
	 * parsed or checked.
	 */
	public static void checkCrashParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Crash.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_CRASH 缺少必要参数:"+KeysContants.Crash.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Crash.EC.getValue())) {
				throw new CheckParamsException("事件 EVENT_CRASH 缺少必要参数:"+KeysContants.Crash.EC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Crash.ED.getValue())) {
				throw new CheckParamsException("事件 EVENT_CRASH 缺少必要参数:"+KeysContants.Crash.ED.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Crash.ET.getValue())) {
				throw new CheckParamsException("事件 EVENT_CRASH 缺少必要参数:"+KeysContants.Crash.ET.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Crash.BID.getValue())) {
				throw new CheckParamsException("事件 EVENT_CRASH 缺少必要参数:"+KeysContants.Crash.BID.getValue());
			}
		}
	}
	
	/**
	 * Requires forty-five keys for EVENT_DLPROC, starting with ACT and ending with AVALD. The
	 * order of the blocks sets which key the message names when several are absent. A new required
	 * key is one more block of the same shape, placed where its report should fall in that order.
	 */
	public static void checkDlprocParams(Map<String, String> eventParams)throws CheckParamsException{
		// A null or empty map skips all forty-five checks, so an EVENT_DLPROC sent with no
		// parameters passes, while one with a single unrelated key fails on ACT.
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Dlproc.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.SERIAL.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.SERIAL.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.STEP.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.STEP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.KEYID.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.KEYID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.ELAPSE.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.ELAPSE.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.TASKT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.TASKT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.TOTALD.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.TOTALD.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.WT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.WT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.PAT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.PAT.getValue());
			}
			// HTTP, HTTPS, HTTPSA and HTTPSS are separate constants, each looked up through its
			// own getValue(), and each must be present on its own.
			if (!eventParams.containsKey(KeysContants.Dlproc.HTTP.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.HTTP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.P2P.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.P2P.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.UPLOAD.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.UPLOAD.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.HTTPR.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.HTTPR.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.P2PR.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.P2PR.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.HTTPS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.HTTPS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.P2PS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.P2PS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.UPS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.UPS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.HTTPSA.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.HTTPSA.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.P2PSA.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.P2PSA.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.UPSA.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.UPSA.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.CFT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.CFT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.CST.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.CST.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.CF.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.CF.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.P2PSW.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.P2PSW.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.UNRB.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.UNRB.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.NAT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.NAT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.ISC.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.ISC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.HTTPSS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.HTTPSS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.GHAS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.GHAS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.WOKT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.WOKT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.WFT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.WFT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.ROKT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.ROKT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.RFT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.RFT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.HTTPFT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.HTTPFT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.HTTPRC.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.HTTPRC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.OSWC.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.OSWC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.TCS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.TCS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.VMCS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.VMCS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.AVALM.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.AVALM.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.TOTALM.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.TOTALM.getValue());
			}
			// The resource keys from CPU down to AVALD are still required by presence only, so
			// numeric ranges are not enforced at this point.
			if (!eventParams.containsKey(KeysContants.Dlproc.CPU.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.CPU.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.TLS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.TLS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.MALS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.MALS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.MPLS.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.MPLS.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlproc.AVALD.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLPROC 缺少必要参数:"+KeysContants.Dlproc.AVALD.getValue());
			}
		}
	}
	
	/**
	 * Requires eighteen keys for EVENT_DLRS, from ACT to TRE, each checked by presence. The first
	 * absent one in this order is the only one reported.
	 */
	public static void checkDlrsParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Dlrs.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.SERIAL.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.SERIAL.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.STEP.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.STEP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.ST.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.ST.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.KEYID.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.KEYID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.TASKT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.TASKT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.TRYT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.TRYT.getValue());
			}
			// URL and URL302 are both required, so a map must carry the second key even when its
			// value is empty.
			if (!eventParams.containsKey(KeysContants.Dlrs.URL.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.URL.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.URL302.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.URL302.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.SVRIP.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.SVRIP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.SVRP.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.SVRP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.ERRC.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.ERRC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.SVRRC.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.SVRRC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.SVREC.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.SVREC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.DNSE.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.DNSE.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.CONE.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.CONE.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.FRE.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.FRE.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Dlrs.TRE.getValue())) {
				throw new CheckParamsException("事件 EVENT_DLRS 缺少必要参数:"+KeysContants.Dlrs.TRE.getValue());
			}	
		}
	}
	
	/**
	 * Requires ACT, AV_UP and URL_UP for EVENT_DOWNUP. A map with ACT alone fails naming AV_UP.
	 */
	public static void checkDownupParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Downup.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_DOWNUP 缺少必要参数:"+KeysContants.Downup.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Downup.AV_UP.getValue())) {
				throw new CheckParamsException("事件 EVENT_DOWNUP 缺少必要参数:"+KeysContants.Downup.AV_UP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Downup.URL_UP.getValue())) {
				throw new CheckParamsException("事件 EVENT_DOWNUP 缺少必要参数:"+KeysContants.Downup.URL_UP.getValue());
			}
		}
	}
	
	/**
	 * Requires only ACT for EVENT_HB when the map is non-empty.
	 */
	public static void checkHbParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Hb.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_HB 缺少必要参数:"+KeysContants.Hb.ACT.getValue());
			}
		}
	}
	
	/**
	 * Requires ACT, BID, WMAC, WNAME, WIP and WLS for EVENT_PHONEWIFI, in that order. A key mapped
	 * to null counts as present.
	 */
	public static void checkPhoneWifiParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.PhoneWifi.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_PHONEWIFI 缺少必要参数:"+KeysContants.PhoneWifi.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.PhoneWifi.BID.getValue())) {
				throw new CheckParamsException("事件 EVENT_PHONEWIFI 缺少必要参数:"+KeysContants.PhoneWifi.BID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.PhoneWifi.WMAC.getValue())) {
				throw new CheckParamsException("事件 EVENT_PHONEWIFI 缺少必要参数:"+KeysContants.PhoneWifi.WMAC.getValue());
			}
			if (!eventParams.containsKey(KeysContants.PhoneWifi.WNAME.getValue())) {
				throw new CheckParamsException("事件 EVENT_PHONEWIFI 缺少必要参数:"+KeysContants.PhoneWifi.WNAME.getValue());
			}
			if (!eventParams.containsKey(KeysContants.PhoneWifi.WIP.getValue())) {
				throw new CheckParamsException("事件 EVENT_PHONEWIFI 缺少必要参数:"+KeysContants.PhoneWifi.WIP.getValue());
			}
			if (!eventParams.containsKey(KeysContants.PhoneWifi.WLS.getValue())) {
				throw new CheckParamsException("事件 EVENT_PHONEWIFI 缺少必要参数:"+KeysContants.PhoneWifi.WLS.getValue());
			}
		}
	}
	
	/**
	 * Requires only ACT for EVENT_PV; a null or empty map returns without error.
	 */
	public static void checkPvParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Pv.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_PV 缺少必要参数:"+KeysContants.Pv.ACT.getValue());
			}
		}
	}
	
	/**
	 * Requires ACT and BODY for EVENT_ST. The content of BODY is not inspected, so any value,
	 * including null, passes.
	 */
	public static void checkStParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.St.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_ST 缺少必要参数:"+KeysContants.St.ACT.getValue());
			}
			if (!eventParams.containsKey(KeysContants.St.BODY.getValue())) {
				throw new CheckParamsException("事件 EVENT_ST 缺少必要参数:"+KeysContants.St.BODY.getValue());
			}
		}
	}
	
	/**
	 * Requires BID and ACT for EVENT_VV. Here BID is checked before ACT, so a map missing both
	 * reports BID, unlike the other checkers, which start with ACT.
	 */
	public static void checkVvParams(Map<String, String> eventParams)throws CheckParamsException{
		if(eventParams!=null&&!eventParams.isEmpty()){
			if (!eventParams.containsKey(KeysContants.Vv.BID.getValue())) {
				throw new CheckParamsException("事件 EVENT_VV 缺少必要参数:"+KeysContants.Vv.BID.getValue());
			}
			if (!eventParams.containsKey(KeysContants.Vv.ACT.getValue())) {
				throw new CheckParamsException("事件 EVENT_VV 缺少必要参数:"+KeysContants.Vv.ACT.getValue());
			}
		}
	}
	
	
	
	/**
	 * 获取枚举类目标key键对应name名字
	 * @param eventType 事件key
	 * @return
	 */
	public static String getEventTypeName(EventContants.EventType eventType){
		// Gives the message label for checkAplayParams by returning the toString() of the matching
		// constant. Switching on a null eventType throws NullPointerException, which is why a null
		// type reaches callers only when a message is needed.
		switch (eventType) {
		case EVENT_APLAY:
			return EventContants.EventType.EVENT_APLAY.toString();
		case EVENT_HEARTBEAT:
			return EventContants.EventType.EVENT_HEARTBEAT.toString();
		case EVENT_SWITCH:
			return EventContants.EventType.EVENT_SWITCH.toString();
		// Any type other than the three listed, for example EVENT_PV, is labelled with
		// EVENT_APLAY's toString(), so a checkAplayParams message for such a type names
		// EVENT_APLAY.
		default:
			return EventContants.EventType.EVENT_APLAY.toString();
		}
	}

}
