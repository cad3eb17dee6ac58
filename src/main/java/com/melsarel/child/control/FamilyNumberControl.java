/*
 * Decides how a phone number is treated on the child device. It checks whether the number is
 * already in a family list, stored as a school number, allowed as a family number at a given time,
 * or one of the emergency numbers. Lookups go through FamilyNumberDao for the stored number and
 * its type. The per-number time rules come from FamilyNumberTimePeriodDao, which
 * FamilyNumberTimePeriodControl fills.
 */
package com.melsarel.child.control;

import android.content.Context;

import com.melsarel.base.utils.component.ToastUtil;
import com.melsarel.child.R;
import com.melsarel.child.dao.FamilyNumberDao;
import com.melsarel.child.dao.FamilyNumberTimePeriodDao;
import com.melsarel.child.entity.FamilyNumberTimePeriodEntity;
import com.melsarel.library.entity.FamilyNumberEntity;

import java.util.Date;
import java.util.List;

/**
 * 家庭号码控制器
 * 
 */
public class FamilyNumberControl {
    // 家庭号码查询
    public static final int FAMILY_INDEX = 1;
    // 学校号码查询
    public static final int SCHOOL_INDEX = 2;
    public static final int RESULT_CODE = 20;

    /**
     * 判断手机号码是否已经存在当前亲人联系人列表
     * 
     * @param familyNumberEntities
     * @param phoneNum
     * @return
     */
    protected boolean hasAlreadyFamilyNum(List<FamilyNumberEntity> familyNumberEntities, String phoneNum) {
        // Exact string match, so a number stored with a prefix or spaces does not match the same
        // number written another way.
        for (FamilyNumberEntity family : familyNumberEntities) {
            if (family.getNumber().equals(phoneNum)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是学校号码
     * 
     * @param phoneNum
     * @param ctx
     * @return
     */
    public boolean isSchoolNumber(String phoneNum, Context ctx) {
        FamilyNumberDao familyNumberDao = new FamilyNumberDao(ctx);
        FamilyNumberEntity familyNumberEntity = familyNumberDao.getFamilyNumberByNumber(phoneNum);
        if (null != familyNumberEntity) {
            int type = familyNumberEntity.getType();
            // Only a stored entry of type SCHOOL_INDEX gives true; family entries, other types and
            // unknown numbers all give false.
            if (type == FamilyNumberControl.FAMILY_INDEX) {
                return false;
            } else if (type == FamilyNumberControl.SCHOOL_INDEX) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是白名单号码，且在可用时段内
     * 
     * @param phoneNum
     *            电话号码
     * @param ctx
     * @return
     */
    public boolean isFamilyNumber(String phoneNum, Context ctx, Date endTime, boolean toast) {
        boolean isFamilynumber = false;
        FamilyNumberDao familyNumberDao = new FamilyNumberDao(ctx);
        FamilyNumberEntity familyNumberEntity = familyNumberDao.getFamilyNumberByNumber(phoneNum);
        // A number not in the local table is never a family number, whatever the time rules say.
        if (null != familyNumberEntity) {
            FamilyNumberTimePeriodDao familyNumberTimePeriodDao = new FamilyNumberTimePeriodDao(ctx);
            // When the table holds no time rules at all, every stored number is allowed at any
            // time; rules are checked only once at least one exists.
            List<FamilyNumberTimePeriodEntity> list = familyNumberTimePeriodDao.getEntities();
            // 如果没有个性化设置，则直接返回 true
            if (list == null || list.isEmpty()) {
                return true;
            } else {
                // 查询当前电话号码，是否满足可使用的个性化设置
                boolean isFamilyTimePeriod = familyNumberTimePeriodDao.isTimePeriod(phoneNum, endTime);
                // endTime is handed to the DAO, which decides whether this number may be used at
                // that time.
                if (isFamilyTimePeriod) {
                    // 表示可用
                    isFamilynumber = true;
                } else {
                    // 表示不可用
                    if (toast) {
                        // The toast appears only when the number is stored but outside its allowed
                        // time and toast is true.
                        ToastUtil.ToastLengthShort(ctx, ctx.getString(R.string.str_non_family_phone_available_time));
                    }
                }
            }
        }
        return isFamilynumber;
    }

    /**
     * 判断是否是紧急电话
     * 
     * @param phoneNum
     * @param ctx
     * @return
     */
    public boolean isSpecialPhoneNum(String phoneNum, Context ctx) {
        // The emergency list comes from a string array resource, and matching is exact, with no
        // normalising of the number.
        String[] urgentNumber = ctx.getResources().getStringArray(R.array.arr_urgent_number);
        for (int i = 0; i < urgentNumber.length; i++) {
            if (phoneNum.equals(urgentNumber[i])) {
                return true;
            }
        }
        return false;
    }

}
