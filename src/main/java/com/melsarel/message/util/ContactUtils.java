/*
 * Static helpers over recipient state shared through the static fields of ContactInfoEntity: a
 * full contact list used for id-to-name lookup, the current recipient selection, a separate click
 * selection, and three ContactEntity beans picked by type (0 all, 1 teacher, 2 student). The add
 * and remove helpers keep each selection free of equal duplicates. changeToWhoText reads the
 * selection and the bean lists and writes back onto WriteMessageActivity both the visible
 * recipient label and the comma-joined contactIds string. The getters hand out the shared lists
 * themselves, so any caller that changes them changes the state every other method sees.
 */
package com.melsarel.message.util;

import com.melsarel.message.R;
import com.melsarel.message.activity.WriteMessageActivity;
import com.melsarel.message.entity.ContactEntity;
import com.melsarel.message.entity.ContactEntity.NameInfo;
import com.melsarel.message.entity.ContactInfoEntity;

import java.util.List;

public class ContactUtils {

    /**
     * Appends without checking for duplicates, so calling it twice without
     * clearContactListAllItems in between doubles every entry.
     */
    public static void initContactListAllItems(List<NameInfo> contactList) {
        ContactInfoEntity.contactListAll.addAll(contactList);
    }

    public static void clearContactListAllItems() {
        ContactInfoEntity.contactListAll.clear();
    }

    public static List<NameInfo> getContactListAllItems() {
        return ContactInfoEntity.contactListAll;
    }

    /**
     * Membership is decided by List.contains, that is by NameInfo.equals, so an equal item already
     * present is not added a second time.
     */
    public static void addContactListForClickItem(NameInfo item) {
        if (!ContactInfoEntity.contactListForClick.contains(item)) {
            ContactInfoEntity.contactListForClick.add(item);
        }
    }

    /**
     * List.remove drops only the first equal element; the add guard is what keeps that from
     * leaving a copy behind.
     */
    public static void rmvContactListForClickItem(NameInfo item) {
        if (ContactInfoEntity.contactListForClick.contains(item)) {
            ContactInfoEntity.contactListForClick.remove(item);
        }
    }

    public static void addContactListItem(NameInfo item) {
        if (!isHasCheckedItem(ContactInfoEntity.contactList, item)) {
            ContactInfoEntity.contactList.add(item);
        }
    }

    public static void rmvContactListItem(NameInfo item) {
        if (isHasCheckedItem(ContactInfoEntity.contactList, item)) {
            ContactInfoEntity.contactList.remove(item);
        }
    }

    public static List<NameInfo> getContactListItems() {
        return ContactInfoEntity.contactList;
    }

    public static void clearContactListItems() {
        ContactInfoEntity.contactList.clear();
    }

    public static List<NameInfo> getContactListForClickItems() {
        return ContactInfoEntity.contactListForClick;
    }

    public static void clearContactListForClickItems() {
        ContactInfoEntity.contactListForClick.clear();
    }

    /**
     * Copies the ids of the selection in list order; returns null rather than an empty array when
     * nothing is selected, so callers must check for null.
     */
    public static int[] getContactStrArray() {
        int contactNum = getContactListItems().size();
        int[] toContactStr = null;
        if (contactNum != 0) {
            toContactStr = new int[contactNum];
            for (int i = 0; i < contactNum; i++) {
                toContactStr[i] = getContactListItems().get(i).id;
            }
        }
        return toContactStr;
    }

    /**
     * Parses id with Integer.parseInt, so a non-numeric id throws NumberFormatException. It then
     * scans contactListAll linearly and returns the name of the first entry whose id matches; with
     * no match, the original id string comes back unchanged, e.g. "42" stays "42".
     */
    public static String getNameById(String id) {
        int contactListForClickSize = ContactInfoEntity.contactListAll.size();
        int value = Integer.parseInt(id);
        for (int i = 0; i < contactListForClickSize; i++) {
            if (ContactInfoEntity.contactListAll.get(i).id == value) {
                id = ContactInfoEntity.contactListAll.get(i).name;
                break;
            }
        }
        return id;
    }

    /**
     * Any type other than 0, 1 or 2 yields null.
     */
    public static ContactEntity getBean(int type) {
        ContactEntity bean = null;
        switch (type) {
            case 0:
                bean = ContactInfoEntity.mBeanAll;
                break;
            case 1:
                bean = ContactInfoEntity.mBeanTeacher;
                break;
            case 2:
                bean = ContactInfoEntity.mBeanStudent;
                break;
        }
        return bean;
    }

    public static boolean isHasCheckedItem(List<NameInfo> currentList, NameInfo item) {
        return currentList.contains(item) ? true : false;
    }

    /**
     * Order-sensitive and compares by reference: true only when both lists have the same size and
     * hold the very same object at every index, so equal but distinct NameInfo objects count as
     * different.
     */
    public static boolean isequals(List<NameInfo> currentList, List<NameInfo> totalList) {
        boolean isequals = false;
        if (currentList.size() == totalList.size()) {
            isequals = true;
            for (int i = 0; i < currentList.size(); i++) {
                if (currentList.get(i) != totalList.get(i)) {
                    isequals = false;
                    break;
                }
            }
        }

        return isequals;
    }
    /**
     * True when every entry of totalList, except those carrying the fixed marker name checked
     * below, is in currentList; an empty totalList gives true.
     */
    public static boolean isContains(List<NameInfo> currentList, List<NameInfo> totalList) {
        boolean isContain = true;
        for (int i = 0; i < totalList.size(); i++) {
            if(!totalList.get(i).name.equals("\u5168\u9009")) {
                if (!currentList.contains(totalList.get(i))) {
                    isContain = false;
                    break;
                }
            }
        }

        return isContain;
    }

    /**
     * All three beans must be non-null, because their lists are read straight away.
     */
    public static void changeToWhoText(WriteMessageActivity context) {
    	int currentType = -1;
        List<NameInfo> contactList = ContactUtils.getContactListItems();
        List<NameInfo> contactListAll = ContactUtils.getBean(0).list;
        List<NameInfo> contactTeacherList = ContactUtils.getBean(1).list;
        List<NameInfo> contactStudentList = ContactUtils.getBean(2).list;

        String toWho = "";
        context.contactIds = "";
        int contactListSize = contactList.size();
        // An empty selection clears the label; contactIds has already been reset to "" above.
        if (contactList.size() == 0) {
            context.tvToSend.setText(toWho);
        } else {
            // With an empty full list nothing is written, so the label keeps its previous text
            // while contactIds stays "".
            if (contactListAll.size() != 0) {
                // The equal-size check stops a larger selection that merely contains everyone from
                // counting as "all". Teacher is tried before student, so a selection covering both
                // groups is labelled as teachers.
                if (contactList.size() == contactListAll.size()
                        && ContactUtils.isContains(contactList, contactListAll)) {
                    currentType = 0;
                    toWho =  context.getString(R.string.str_to_all);
                    setContactIds(context);

                } else if (ContactUtils.isContains(contactList, contactTeacherList) && contactTeacherList.size() != 0) {
                    currentType = 1;
                    toWho = context.getString(R.string.str_to_all_teacher);
                    setContactIds(context);

                } else if (ContactUtils.isContains(contactList, contactStudentList) && contactStudentList.size() != 0) {
                    currentType = 2;
                    toWho = context.getString(R.string.str_to_all_student);
                    setContactIds(context);
                }
                // For type 1 or 2 the group label stands for its members, so only selected people
                // outside that group are appended by name. Their ids were already added by
                // setContactIds. For type -1, ids 5 and 7 named A and B give the label "A,B" and
                // contactIds "5,7".
                for (int i = 0; i < contactListSize && currentType != 0; i++) {
                    NameInfo item = getContactListItems().get(i);
                    if (currentType == 1 && contactTeacherList.contains(item)) {
                        continue;
                    } else if (currentType == 2 && contactStudentList.contains(item)) {
                        continue;
                    } else {
                        if (toWho != null && !toWho.equals("")) {
                            toWho += "," + item.name;
                            if (currentType == -1) {
                                context.contactIds += "," + item.id;
                            }
                        } else {
                            toWho = item.name;
                            context.contactIds = "" + item.id;
                        }
                    }
                }
                context.tvToSend.setText(toWho);
            }
        }
    }
    /**
     * Appends every selected id with a leading comma each time, so starting from "" ids 3 and 4
     * give ",3,4".
     */
    private static void setContactIds(WriteMessageActivity context ){
    	for(int i = 0; i<getContactListItems().size();i++){
    		context.contactIds+="," + getContactListItems().get(i).id;
    	}
    }
}
