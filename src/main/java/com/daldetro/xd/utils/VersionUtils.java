/*
 * Turns three dot-separated version strings into comparable longs and ranks the server version
 * against a minimum and the local version. The static fields hold the split parts from the latest
 * call.
 */
package com.daldetro.xd.utils;

public class VersionUtils {
static String[] firstParts;
static String[] secondParts;
static String[] thirdParts;
/*
    按 主.次.修订 比较三个版本号
    return 2 :服务器版本不低于最低版本
    return 1 :服务器版本比本地低
    return 0 :其他情况
 */
    public static int compareVersion(String local,String server,String minVersion) {
        Long first = 0L,second=0L,third=0L;
        firstParts = local.split("\\.");
        secondParts = server.split("\\.");
        thirdParts=minVersion.split("\\.");
         // Major, minor and patch are weighted 10^12, 10^6 and 1, so "1.2.3" gives 1000002000003.
         // Parts after the third are ignored.
         second = Integer.parseInt(secondParts[0]) * 1000000000000l + Integer.parseInt(secondParts[1]) * 1000000 + Integer.parseInt(secondParts[2]);
         first = Integer.parseInt(firstParts[0]) * 1000000000000l + Integer.parseInt(firstParts[1]) * 1000000 + Integer.parseInt(firstParts[2]);
        third = Integer.parseInt(thirdParts[0]) * 1000000000000l + Integer.parseInt(thirdParts[1]) * 1000000 + Integer.parseInt(thirdParts[2]);

    // This test comes first, so a server version at or above minVersion returns 2 even when it is
    // below local.
    if (second >= third) {
        return 2;
            } else if (second <first) {
        //服务器版本比本地低
        return 1;
            } else {
        return 0;
            }

        }

}
