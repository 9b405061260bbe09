/*
 * Tags SMS area-code entries for grouped display. It parses each entry's first digit, sorts the
 * list in place and then marks where each run of equal digits starts and ends. The sort method
 * builds an AspectJ join point and hands the list with it to a SortClosure, which the
 * crash-handler aspect runs under try/catch. doSort takes that same list and join point pair.
 */
package com.rallerel.oversea.login.util;

import android.text.TextUtils;

import com.rallerel.oversea.login.bean.ImgoLoginSmsCode;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import closures.SortClosure;

import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;

import weaving.JoinPointFactory;

public class AreaCodeSortUtil {
    public static JoinPoint.StaticPart sortJoinPoint;

    static {
        initJoinPoints();
    }

    public static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("AreaCodeSortUtil.java", AreaCodeSortUtil.class);
        sortJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("9", "sort", "com.rallerel.oversea.login.util.AreaCodeSortUtil",
                        "java.util.List", "list", "", "java.util.List"), 20);
    }

    public static final List<ImgoLoginSmsCode> doSort(List<ImgoLoginSmsCode> list, JoinPoint joinPoint) {
        int firstCode = -1;
        for (ImgoLoginSmsCode code : list) {
            String smsCode = code.getSmsCode();
            if (TextUtils.isEmpty(smsCode)) {
                continue;
            }
            // Only the first character is parsed, so "852" yields 8. A non-digit makes parseInt
            // throw, which leaves code_ at -1 and skips the entry. Empty codes were already
            // skipped, so substring(0, 1) always has a character.
            String substring = smsCode.substring(0, 1);
            int code_ = -1;
            try {
                code_ = Integer.parseInt(substring);
            } catch (Exception exception) {
                // first character is not a digit
            }
            if (code_ == -1) {
                continue;
            }
            code.setFirstCode(code_);
        }
        // Uses the elements' natural ordering and reorders the caller's list in place.
        Collections.sort(list);

        for (int j = 0; j < list.size(); j++) {
            ImgoLoginSmsCode code = list.get(j);
            // firstCode holds the current group's digit and starts at -1, so the first entry opens
            // a group. For digits 1, 8, 8: entry 0 opens a group; entry 1 opens one and marks
            // entry 0 last; entry 2 matches and has its firstCode reset to 0. The final entry is
            // never marked last by this loop.
            if (code.getFirstCode() != firstCode) {
                firstCode = code.getFirstCode();
                code.setIsFirstInGroup(1);
                int index = list.indexOf(code);
                if (index >= 1) {
                    ImgoLoginSmsCode loginSmsCode = list.get(index - 1);
                    loginSmsCode.setIsLastInGroup(1);
                }
            } else
                code.setFirstCode(0);
        }
        return list;
    }

    /**
     * 给集合排序，筛选出首字母编码相等的进行区域编码标示
     */
    @WithTryCatchRuntime
    public static List<ImgoLoginSmsCode> sort(List<ImgoLoginSmsCode> list) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeArgJoinPoint(sortJoinPoint, null, null, list);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {list, joinPoint};
        return (List) aspect.excuteWithTryCatch(new SortClosure(args).linkClosureAndJoinPoint(65536));
    }
}
