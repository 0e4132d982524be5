package io.ilauncher.launcher.filter;

final class SystemPackageComparator implements PackageComparator {
    @Override
    public final int compare(String s, String s2) {
        boolean flag;
        if (s.startsWith("com.android."))
            flag = true;
        else
            flag = false;
        return flag ? 1 : 0;
    }
}
