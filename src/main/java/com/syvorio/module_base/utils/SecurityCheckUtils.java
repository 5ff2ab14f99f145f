/*
 * Reads check-option bit flags and decides, for a last check date and a new one, whether they fall
 * in the same check cycle. A checkDays above zero is a day count compared with
 * DLHDateUtils.daysBetween, while -30, -90 and -365 mean calendar month, quarter and year, matched
 * by YEAR plus MONTH or the quarter from getSeason. For those cases isHintOverstepCheckPeriod and
 * isRepeatedSecurityCheck return the negation of isSecurityCycleInside; for any other checkDays
 * the first two return false and isRepeatedSecurityCheck returns true.
 */
package com.syvorio.module_base.utils;

import java.util.Calendar;
import java.util.Date;

public class SecurityCheckUtils {
    ///<summary>
    /// 检测规则项是否设为重复检测(不论是否在检测周期内，只要质控发生就记录--任意起止-强制)
    ///</summary>
    ///<param name="checkOption">检测项设置</param>
    public static boolean isPermissionRepetitiveSecurityCheck(int checkOption) {
        int bit = 0;
        // True when bit 0 is clear: checkOption 5 (binary 101) has bit 0 set and gives false, and
        // 4 gives true.
        return (checkOption >> bit & 1) != 1;
    }

    ///<summary>
    /// 检测规则项是否设为仅在新周期进行重复检测(只要是新的检测周期，就必须进行质控，进行记录，否则解析时忽略-强制)
    ///</summary>
    ///<param name="checkOption">检测项设置</param>
    public static boolean isPermissionRepetitiveSecurityCheck3(int checkOption) {
        int bit = 3;
        // Same rule on bit 3: 8 gives false, and 5 gives true.
        return (checkOption >> bit & 1) != 1;
    }

    ///<summary>
    /// 是否进行质控超时提示
    ///</summary>
    ///<param name="checkOption">检测项设置</param>
    public static boolean enableHintSecurityCheckTimeout(int checkOption) {
        int bit = 1;
        // Unlike the two above, this is true when bit 1 is set: 2 or 3 give true, and 5 gives
        // false.
        return (checkOption >> bit & 1) == 1;
    }


    ///<summary>
    /// 是否在质控周期内
    ///</summary>
    ///<param name="checkDays">质控周期天数 如果为-30、-90、-365：表示以月、季度、年为周期进行判断，正整数为天数，其他为错误</param>
    ///<param name="lastDate">最后的质控日期</param>
    ///<param name="securityDate">记录质控时间</param>
    public static boolean isSecurityCycleInside(int checkDays, Date lastDate, Date securityDate) {
        // Calendar.getInstance uses the default time zone, so month, quarter and year boundaries
        // are those of the device's zone.
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTime(lastDate);
        Calendar securityCal = Calendar.getInstance();
        securityCal.setTime(securityDate);

        // Inclusive bound: a daysBetween value equal to checkDays still counts as inside.
        if (checkDays > 0) {
            //以日进行判断
            if (DLHDateUtils.daysBetween(lastDate, securityDate) <= checkDays) {
                return true;
            }
        } else {
            if (checkDays == -30) {
                //跨期的跨月判断（按当月或跨月的1日-当月最后一天为月检测周期进行判断:6月28日、6月29日和6月30日，7月3日 检测，应该记录为有效检测）
                int lastYear = lastCal.get(Calendar.YEAR);
                int securityYear = securityCal.get(Calendar.YEAR);

                int lastMonth = lastCal.get(Calendar.MONTH);
                int securityMonth = securityCal.get(Calendar.MONTH);

                // A calendar match, not a distance: the 2nd and the 28th of one month give true,
                // while two dates in different months give false however close they are.
                if (lastYear == securityYear && securityMonth == lastMonth) {
                    return true;
                }
            } else if (checkDays == -90) {
                //跨季的跨季判断（按当季度或跨季的1日-季度最后一天为季度检测周期进行判断:3月28日、3月29日和3月30日，4月3日 检测，应该记录为有效检测）
                int lastYear = lastCal.get(Calendar.YEAR);
                int securityYear = securityCal.get(Calendar.YEAR);

                // The year must match too, so the same quarter of two different years gives false.
                int lastSeason = getSeason(lastCal);
                int securitySeason = getSeason(securityCal);

                if (lastYear == securityYear && lastSeason == securitySeason) {
                    return true;
                }
            } else if (checkDays == -365) {
                //跨年的跨年判断（按当年或跨年的1日-年度最后一天为年度检测周期进行判断:12月28日、2月29日和12月30日，1月8日 检测，应该记录为有效检测）
                int lastYear = lastCal.get(Calendar.YEAR);
                int securityYear = securityCal.get(Calendar.YEAR);
                if (lastYear == securityYear) {
                    return true;
                }
            } else {
                //代指周期设置错误
                return false;
            }
        }
        // Reached when a day or calendar test fails; a checkDays of 0 or an unknown negative value
        // already returned false in the branch above.
        return false;
    }


    ///<summary>
    /// 判断是否需要进行质控超时提醒（按跨周期提醒操作）
    ///</summary>
    ///<param name="checkDays">质控周期天数 如果为-30、-90、-365：表示以月、季度、年为周期进行判断，正整数为天数，其他为错误</param>
    ///<param name="lastDate">最后的质控日期</param>
    ///<param name="securityDate">记录质控时间</param>
    public static boolean isHintOverstepCheckPeriod(int checkDays, Date lastDate, Date securityDate) {
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTime(lastDate);
        Calendar securityCal = Calendar.getInstance();
        securityCal.setTime(securityDate);

        // Strict >, the complement of the <= in isSecurityCycleInside, so a gap equal to checkDays
        // raises no hint.
        if (checkDays > 0) {
            //以日进行判断
            if (DLHDateUtils.daysBetween(lastDate, securityDate) > checkDays) {
                return true;
            }
        } else {
            if (checkDays == -30) {
                //跨期的跨月判断（按当月或跨月的1日-当月最后一天为月检测周期进行判断:6月28日、6月29日和6月30日，7月3日 检测，应该记录为有效检测）
                int lastMonth = lastCal.get(Calendar.MONTH);
                int securityMonth = securityCal.get(Calendar.MONTH);

                // A different year or a different month triggers the hint, for example the same
                // month in two consecutive years.
                if (lastCal.get(Calendar.YEAR) != securityCal.get(Calendar.YEAR) || securityMonth != lastMonth) {
                    return true;
                }
            } else if (checkDays == -90) {
                //跨季的跨季判断（按当季度或跨季的1日-季度最后一天为季度检测周期进行判断:3月28日、3月29日和3月30日，4月3日 检测，应该记录为有效检测）
                int lastSeason = getSeason(lastCal);
                int securitySeason = getSeason(securityCal);

                if (lastCal.get(Calendar.YEAR) != securityCal.get(Calendar.YEAR) || lastSeason != securitySeason) {
                    return true;
                }
            } else if (checkDays == -365) {
                //跨年的跨年判断（按当年或跨年的1日-年度最后一天为年度检测周期进行判断:12月28日、2月29日和12月30日，1月8日 检测，应该记录为有效检测）
                int lastYear = lastCal.get(Calendar.YEAR);
                int securityYear = securityCal.get(Calendar.YEAR);
                if (lastYear != securityYear) {
                    return true;
                }
            }
        }
        // There is no branch for 0 or an unknown negative checkDays, so those fall through to
        // false.
        return false;
    }


    ///<summary>
    /// 判断指定项目的质控项前次质控日期与本次质控日期是否符合多次重复质控标准
    ///</summary>
    ///<param name="checkDays">质控周期天数 如果为-30、-90、-365：表示以月、季度、年为周期进行判断，正整数为天数，其他为错误</param>
    ///<param name="lastDate">最后的质控日期</param>
    ///<param name="securityDate">记录质控时间</param>
    public static boolean isRepeatedSecurityCheck(int checkDays, Date lastDate, Date securityDate) {
        Calendar lastCal = Calendar.getInstance();
        lastCal.setTime(lastDate);
        Calendar securityCal = Calendar.getInstance();
        securityCal.setTime(securityDate);

        if (checkDays > 0) {
            //以日进行判断
            if (DLHDateUtils.daysBetween(lastDate, securityDate) > checkDays) {
                return true;
            }
        } else {
            if (checkDays == -30) {
                //跨期的跨月判断
                int lastMonth = lastCal.get(Calendar.MONTH);
                int securityMonth = securityCal.get(Calendar.MONTH);

                if (lastCal.get(Calendar.YEAR) != securityCal.get(Calendar.YEAR) || securityMonth != lastMonth) {
                    return true;
                }

            } else if (checkDays == -90) {
                //跨季的跨季判断
                int lastSeason = getSeason(lastCal);
                int securitySeason = getSeason(securityCal);

                if (lastCal.get(Calendar.YEAR) != securityCal.get(Calendar.YEAR) || lastSeason != securitySeason) {
                    return true;
                }
            } else if (checkDays == -365) {
                //跨年的跨年判断
                int lastYear = lastCal.get(Calendar.YEAR);
                int securityYear = securityCal.get(Calendar.YEAR);

                if (lastYear != securityYear) {
                    return true;
                }
            } else {
                // Unlike isHintOverstepCheckPeriod, an unrecognised non-positive checkDays counts
                // as a repeat check.
                return true;
            }
        }

        return false;
    }

    private static int getSeason(Calendar c) {
        // 0,1,2,3,4,5,6,7,8,9,10,11
        int tmpMonth = c.get(Calendar.MONTH);
        int season = 0;
        // MONTH is 0-based, so January to March (0–2) is quarter 1 and October to December (9–11)
        // is quarter 4; any other value leaves 0.
        switch (tmpMonth) {
            case 0:
            case 1:
            case 2:
                season = 1;
                break;
            case 3:
            case 4:
            case 5:
                season = 2;
                break;
            case 6:
            case 7:
            case 8:
                season = 3;
                break;
            case 9:
            case 10:
            case 11:
                season = 4;
                break;
            default:
                break;
        }
        return season;
    }
}
