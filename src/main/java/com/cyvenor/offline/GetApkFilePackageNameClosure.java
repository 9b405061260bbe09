package com.cyvenor.offline;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around closure of {@code DownloaderManager.getAPKFilePackageName}: runs its body,
 * {@code getApkFilePackageNameBody}, with the state the woven method packs, in order: the
 * DownloaderManager, filePath, the join point.
 */
public class GetApkFilePackageNameClosure extends AroundClosure {
    public GetApkFilePackageNameClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws Throwable {
        Object[] st = this.state;
        return DownloaderManager.getApkFilePackageNameBody((DownloaderManager) st[0], (String) st[1], (JoinPoint) st[2]);
    }
}
