/*
 * Maps layout ids to ViewDataBinding instances for the 73 item layouts listed here, and maps tag
 * strings and Br ids back to layout ids and property names. getDataBinder turns an R.layout value
 * into a local index from 1 to 73 through INTERNAL_LAYOUT_ID_LOOKUP. It requires the root view to
 * carry a tag, then sends the index to one of two switch methods, chosen in blocks of 50. Each
 * case checks that the tag is the exact string "layout/<name>_0" and constructs the matching
 * binding class, or throws. getLayoutId and convertBrIdToString read two lazily loaded holder
 * tables, and collectDependencies names two further mappers. All tables are static and only
 * written during class initialisation.
 */
package com.cyrevel.wisdom.zxxy;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.cyrevel.wisdom.zxxy.databinding.ItemAttach1BindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemAttachMinBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemBookDubBottomBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemBookReadThumbBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemBottomDialogBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerChangePwBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerClassedBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerInviteStudentBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerNoticeBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerSharePwBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerShowDisciplineBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerShowTeacherFromDisciplineBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemClassMangerStudentJoinBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemForbidBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemFragmentBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemGradeCreateClassBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatAudioBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatAudioRBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatFileBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatFileRBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatImageBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatImageRBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatIndexBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatIndexTeacherBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatTextBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageChatTextRBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageClassCalendarBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageClockListBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageContentSelectClassBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageContentStudentClockBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageContentStudentUnclockBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageContentStudentWorkUnBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageCorrectStudentWorkBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageCorrectTeacherContentBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageCreateClassBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageCreateSubjectSingleBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageCreateTypeBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageHcStatisticsClassTitleBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageHcStatisticsTitleBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageListBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageResultSingleOptionBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageScreemTypeNameBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageScreemTypeTimeBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageScreemTypeTitleBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSelectUser1BindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSelectUser2BindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSelectUserClassBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSingleOptionBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageStuHcInfoBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSubjectAttachBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSubjectAttachShowBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSubjectCityBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSubjectFillupBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSubjectLongfillupBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSubjectSingleBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSubjectTextShowBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemMessageSurveyAddOptionBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemOptionMenuBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemReadingAloudIndexBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemSelectDialogBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemSelectOptionBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookListenPlayBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookReadingBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookReadingCommentBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookReadingExamBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookReadingMineEvaluationBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookReadingMineEvaluationExamBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookReadingMineShelfBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookReadingOralObjectAttachBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookRecordBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookRecordOralSubjectBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookRecordReplyBindingImpl;
import com.cyrevel.wisdom.zxxy.databinding.ItemWholeBookStudentRecordBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance behaves the same and several instances can coexist.
 * Every lookup goes through the static tables below. Adding a layout needs four matching edits: a
 * new constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the switch method picked by (id -
 * 1) / 50, and a tag entry in InnerLayoutIdLookup. A missing edit shows up either as a null
 * binding or as getLayoutId returning 0 for that tag.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 73 without gaps, in the same order as the imports and the table
   * puts. Index 0 is never used, because SparseIntArray.get returns 0 for an absent key, and
   * getDataBinder reads that 0 as "not ours". A layout given index 0 would therefore never be
   * bound.
   */
  private static final int LAYOUT_ITEMATTACH1 = 1;

  private static final int LAYOUT_ITEMATTACHMIN = 2;

  private static final int LAYOUT_ITEMBOOKDUBBOTTOM = 3;

  private static final int LAYOUT_ITEMBOOKREADTHUMB = 4;

  private static final int LAYOUT_ITEMBOTTOMDIALOG = 5;

  private static final int LAYOUT_ITEMCLASSMANGERCHANGEPW = 6;

  private static final int LAYOUT_ITEMCLASSMANGERCLASSED = 7;

  private static final int LAYOUT_ITEMCLASSMANGERINVITESTUDENT = 8;

  private static final int LAYOUT_ITEMCLASSMANGERNOTICE = 9;

  private static final int LAYOUT_ITEMCLASSMANGERSHAREPW = 10;

  private static final int LAYOUT_ITEMCLASSMANGERSHOWDISCIPLINE = 11;

  private static final int LAYOUT_ITEMCLASSMANGERSHOWTEACHERFROMDISCIPLINE = 12;

  private static final int LAYOUT_ITEMCLASSMANGERSTUDENTJOIN = 13;

  private static final int LAYOUT_ITEMFORBID = 14;

  private static final int LAYOUT_ITEMFRAGMENT = 15;

  private static final int LAYOUT_ITEMGRADECREATECLASS = 16;

  private static final int LAYOUT_ITEMMESSAGECHATAUDIO = 17;

  private static final int LAYOUT_ITEMMESSAGECHATAUDIOR = 18;

  private static final int LAYOUT_ITEMMESSAGECHATFILE = 19;

  private static final int LAYOUT_ITEMMESSAGECHATFILER = 20;

  private static final int LAYOUT_ITEMMESSAGECHATIMAGE = 21;

  private static final int LAYOUT_ITEMMESSAGECHATIMAGER = 22;

  private static final int LAYOUT_ITEMMESSAGECHATINDEX = 23;

  private static final int LAYOUT_ITEMMESSAGECHATINDEXTEACHER = 24;

  private static final int LAYOUT_ITEMMESSAGECHATTEXT = 25;

  private static final int LAYOUT_ITEMMESSAGECHATTEXTR = 26;

  /**
   * Indexes 17 to 26 cover chat items in pairs, each layout followed by its "_r" variant. Each
   * pair gets two separate constants and two separate binding classes, so both halves of a pair
   * need their own case.
   */
  private static final int LAYOUT_ITEMMESSAGECLASSCALENDAR = 27;

  private static final int LAYOUT_ITEMMESSAGECLOCKLIST = 28;

  private static final int LAYOUT_ITEMMESSAGECONTENTSELECTCLASS = 29;

  private static final int LAYOUT_ITEMMESSAGECONTENTSTUDENTCLOCK = 30;

  private static final int LAYOUT_ITEMMESSAGECONTENTSTUDENTUNCLOCK = 31;

  private static final int LAYOUT_ITEMMESSAGECONTENTSTUDENTWORKUN = 32;

  private static final int LAYOUT_ITEMMESSAGECORRECTSTUDENTWORK = 33;

  private static final int LAYOUT_ITEMMESSAGECORRECTTEACHERCONTENT = 34;

  private static final int LAYOUT_ITEMMESSAGECREATECLASS = 35;

  private static final int LAYOUT_ITEMMESSAGECREATESUBJECTSINGLE = 36;

  private static final int LAYOUT_ITEMMESSAGECREATETYPE = 37;

  private static final int LAYOUT_ITEMMESSAGEHCSTATISTICSCLASSTITLE = 38;

  private static final int LAYOUT_ITEMMESSAGEHCSTATISTICSTITLE = 39;

  private static final int LAYOUT_ITEMMESSAGELIST = 40;

  private static final int LAYOUT_ITEMMESSAGERESULTSINGLEOPTION = 41;

  private static final int LAYOUT_ITEMMESSAGESCREEMTYPENAME = 42;

  private static final int LAYOUT_ITEMMESSAGESCREEMTYPETIME = 43;

  private static final int LAYOUT_ITEMMESSAGESCREEMTYPETITLE = 44;

  private static final int LAYOUT_ITEMMESSAGESELECTUSER1 = 45;

  private static final int LAYOUT_ITEMMESSAGESELECTUSER2 = 46;

  private static final int LAYOUT_ITEMMESSAGESELECTUSERCLASS = 47;

  private static final int LAYOUT_ITEMMESSAGESINGLEOPTION = 48;

  private static final int LAYOUT_ITEMMESSAGESTUHCINFO = 49;

  /**
   * Index 50 is the highest one handled by internalGetViewDataBinding0, since (50 - 1) / 50 = 0.
   * Moving this constant or inserting one before it changes which switch method must hold the
   * case.
   */
  private static final int LAYOUT_ITEMMESSAGESUBJECTATTACH = 50;

  /**
   * Index 51 is the first one routed to internalGetViewDataBinding1, since (51 - 1) / 50 = 1.
   * Every constant from here to the end must have its case in that second method, not the first.
   */
  private static final int LAYOUT_ITEMMESSAGESUBJECTATTACHSHOW = 51;

  private static final int LAYOUT_ITEMMESSAGESUBJECTCITY = 52;

  private static final int LAYOUT_ITEMMESSAGESUBJECTFILLUP = 53;

  private static final int LAYOUT_ITEMMESSAGESUBJECTLONGFILLUP = 54;

  private static final int LAYOUT_ITEMMESSAGESUBJECTSINGLE = 55;

  private static final int LAYOUT_ITEMMESSAGESUBJECTTEXTSHOW = 56;

  private static final int LAYOUT_ITEMMESSAGESURVEYADDOPTION = 57;

  private static final int LAYOUT_ITEMOPTIONMENU = 58;

  private static final int LAYOUT_ITEMREADINGALOUDINDEX = 59;

  private static final int LAYOUT_ITEMSELECTDIALOG = 60;

  private static final int LAYOUT_ITEMSELECTOPTION = 61;

  private static final int LAYOUT_ITEMWHOLEBOOKLISTENPLAY = 62;

  private static final int LAYOUT_ITEMWHOLEBOOKREADING = 63;

  private static final int LAYOUT_ITEMWHOLEBOOKREADINGCOMMENT = 64;

  private static final int LAYOUT_ITEMWHOLEBOOKREADINGEXAM = 65;

  private static final int LAYOUT_ITEMWHOLEBOOKREADINGMINEEVALUATION = 66;

  private static final int LAYOUT_ITEMWHOLEBOOKREADINGMINEEVALUATIONEXAM = 67;

  private static final int LAYOUT_ITEMWHOLEBOOKREADINGMINESHELF = 68;

  private static final int LAYOUT_ITEMWHOLEBOOKREADINGORALOBJECTATTACH = 69;

  private static final int LAYOUT_ITEMWHOLEBOOKRECORD = 70;

  private static final int LAYOUT_ITEMWHOLEBOOKRECORDORALSUBJECT = 71;

  private static final int LAYOUT_ITEMWHOLEBOOKRECORDREPLY = 72;

  /**
   * 73 is the largest index, and both INTERNAL_LAYOUT_ID_LOOKUP and InnerLayoutIdLookup are sized
   * for 73 entries to match. Indexes up to 100 still fall into group 0 or 1, but index 101 gives
   * (101 - 1) / 50 = 2. That value has no case in getDataBinder, which would then return null.
   */
  private static final int LAYOUT_ITEMWHOLEBOOKSTUDENTRECORD = 73;

  /**
   * Keyed by the R.layout value and holding the local index, so getDataBinder can switch on small
   * consecutive ints instead of large layout ids. SparseIntArray keeps its keys sorted and finds
   * them by binary search, so a lookup among 73 keys takes about seven comparisons. The initial
   * capacity of 73 matches the number of puts below, so the table never grows.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(73);

  static {
    // Runs once, when the outer class is initialised, so the table is complete before any
    // getDataBinder call can read it. A duplicate key here would silently overwrite the earlier
    // index, because SparseIntArray.put replaces the existing value.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attach1, LAYOUT_ITEMATTACH1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attach_min, LAYOUT_ITEMATTACHMIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_dub_bottom, LAYOUT_ITEMBOOKDUBBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_book_read_thumb, LAYOUT_ITEMBOOKREADTHUMB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bottom_dialog, LAYOUT_ITEMBOTTOMDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_change_pw, LAYOUT_ITEMCLASSMANGERCHANGEPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_classed, LAYOUT_ITEMCLASSMANGERCLASSED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_invite_student, LAYOUT_ITEMCLASSMANGERINVITESTUDENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_notice, LAYOUT_ITEMCLASSMANGERNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_share_pw, LAYOUT_ITEMCLASSMANGERSHAREPW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_show_discipline, LAYOUT_ITEMCLASSMANGERSHOWDISCIPLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_show_teacher_from_discipline, LAYOUT_ITEMCLASSMANGERSHOWTEACHERFROMDISCIPLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_class_manger_student_join, LAYOUT_ITEMCLASSMANGERSTUDENTJOIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_forbid, LAYOUT_ITEMFORBID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_fragment, LAYOUT_ITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grade_create_class, LAYOUT_ITEMGRADECREATECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_audio, LAYOUT_ITEMMESSAGECHATAUDIO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_audio_r, LAYOUT_ITEMMESSAGECHATAUDIOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_file, LAYOUT_ITEMMESSAGECHATFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_file_r, LAYOUT_ITEMMESSAGECHATFILER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_image, LAYOUT_ITEMMESSAGECHATIMAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_image_r, LAYOUT_ITEMMESSAGECHATIMAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_index, LAYOUT_ITEMMESSAGECHATINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_index_teacher, LAYOUT_ITEMMESSAGECHATINDEXTEACHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_text, LAYOUT_ITEMMESSAGECHATTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_chat_text_r, LAYOUT_ITEMMESSAGECHATTEXTR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_class_calendar, LAYOUT_ITEMMESSAGECLASSCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_clock_list, LAYOUT_ITEMMESSAGECLOCKLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_content_select_class, LAYOUT_ITEMMESSAGECONTENTSELECTCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_content_student_clock, LAYOUT_ITEMMESSAGECONTENTSTUDENTCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_content_student_unclock, LAYOUT_ITEMMESSAGECONTENTSTUDENTUNCLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_content_student_work_un, LAYOUT_ITEMMESSAGECONTENTSTUDENTWORKUN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_correct_student_work, LAYOUT_ITEMMESSAGECORRECTSTUDENTWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_correct_teacher_content, LAYOUT_ITEMMESSAGECORRECTTEACHERCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_create_class, LAYOUT_ITEMMESSAGECREATECLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_create_subject_single, LAYOUT_ITEMMESSAGECREATESUBJECTSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_create_type, LAYOUT_ITEMMESSAGECREATETYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_hc_statistics_class_title, LAYOUT_ITEMMESSAGEHCSTATISTICSCLASSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_hc_statistics_title, LAYOUT_ITEMMESSAGEHCSTATISTICSTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_list, LAYOUT_ITEMMESSAGELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_result_single_option, LAYOUT_ITEMMESSAGERESULTSINGLEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_screem_type_name, LAYOUT_ITEMMESSAGESCREEMTYPENAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_screem_type_time, LAYOUT_ITEMMESSAGESCREEMTYPETIME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_screem_type_title, LAYOUT_ITEMMESSAGESCREEMTYPETITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_select_user_1, LAYOUT_ITEMMESSAGESELECTUSER1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_select_user_2, LAYOUT_ITEMMESSAGESELECTUSER2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_select_user_class, LAYOUT_ITEMMESSAGESELECTUSERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_single_option, LAYOUT_ITEMMESSAGESINGLEOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_stu_hc_info, LAYOUT_ITEMMESSAGESTUHCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_subject_attach, LAYOUT_ITEMMESSAGESUBJECTATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_subject_attach_show, LAYOUT_ITEMMESSAGESUBJECTATTACHSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_subject_city, LAYOUT_ITEMMESSAGESUBJECTCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_subject_fillup, LAYOUT_ITEMMESSAGESUBJECTFILLUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_subject_longfillup, LAYOUT_ITEMMESSAGESUBJECTLONGFILLUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_subject_single, LAYOUT_ITEMMESSAGESUBJECTSINGLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_subject_text_show, LAYOUT_ITEMMESSAGESUBJECTTEXTSHOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message_survey_add_option, LAYOUT_ITEMMESSAGESURVEYADDOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_option_menu, LAYOUT_ITEMOPTIONMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reading_aloud_index, LAYOUT_ITEMREADINGALOUDINDEX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_dialog, LAYOUT_ITEMSELECTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_option, LAYOUT_ITEMSELECTOPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_listen_play, LAYOUT_ITEMWHOLEBOOKLISTENPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_reading, LAYOUT_ITEMWHOLEBOOKREADING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_reading_comment, LAYOUT_ITEMWHOLEBOOKREADINGCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_reading_exam, LAYOUT_ITEMWHOLEBOOKREADINGEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_reading_mine_evaluation, LAYOUT_ITEMWHOLEBOOKREADINGMINEEVALUATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_reading_mine_evaluation_exam, LAYOUT_ITEMWHOLEBOOKREADINGMINEEVALUATIONEXAM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_reading_mine_shelf, LAYOUT_ITEMWHOLEBOOKREADINGMINESHELF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_reading_oral_object_attach, LAYOUT_ITEMWHOLEBOOKREADINGORALOBJECTATTACH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_record, LAYOUT_ITEMWHOLEBOOKRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_record_oral_subject, LAYOUT_ITEMWHOLEBOOKRECORDORALSUBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_record_reply, LAYOUT_ITEMWHOLEBOOKRECORDREPLY);
    // The 73rd and last put. The count of puts must equal the count of constants, or some local
    // index would have no way to be reached from a layout id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_whole_book_student_record, LAYOUT_ITEMWHOLEBOOKSTUDENTRECORD);
  }

  /**
   * Handles local indexes 1 to 50. getDataBinder only calls it after finding a non-null tag and
   * computing (id - 1) / 50 = 0. Each case has one outcome: it returns a new binding for the view
   * when the tag matches, or throws IllegalArgumentException when it does not. A fresh binding
   * object is built on every call, and nothing is cached here.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Switching on the dense local index rather than the R.layout value keeps the cases in a fixed
    // 1-to-50 range that the split in getDataBinder can rely on.
    switch(localizedLayoutId) {
      // Index 1. For example, a layoutId equal to R.layout.item_attach1 looks up to 1, and (1 - 1)
      // / 50 = 0 sends it here. A view tagged "layout/item_attach1_0" then gets an
      // ItemAttach1BindingImpl.
      case  LAYOUT_ITEMATTACH1: {
        // The string literal is the receiver of equals, so a tag that is not a String makes the
        // test false and leads to the exception below rather than a ClassCastException. The null
        // case was already rejected in getDataBinder.
        if ("layout/item_attach1_0".equals(tag)) {
          return new ItemAttach1BindingImpl(component, view);
        }
        // The message includes the received tag, so a view inflated from a different layout than
        // the layoutId claims can be told apart from a tag with a wrong suffix such as "_1".
        throw new IllegalArgumentException("The tag for item_attach1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTACHMIN: {
        if ("layout/item_attach_min_0".equals(tag)) {
          return new ItemAttachMinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_attach_min is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKDUBBOTTOM: {
        if ("layout/item_book_dub_bottom_0".equals(tag)) {
          return new ItemBookDubBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_dub_bottom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOOKREADTHUMB: {
        if ("layout/item_book_read_thumb_0".equals(tag)) {
          return new ItemBookReadThumbBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_book_read_thumb is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBOTTOMDIALOG: {
        if ("layout/item_bottom_dialog_0".equals(tag)) {
          return new ItemBottomDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_bottom_dialog is invalid. Received: " + tag);
      }
      // Index 6, reached as (6 - 1) / 50 = 0. The expected tag follows the same pattern of
      // "layout/", the layout name, then "_0", which is also the key used for this layout in
      // InnerLayoutIdLookup.
      case  LAYOUT_ITEMCLASSMANGERCHANGEPW: {
        if ("layout/item_class_manger_change_pw_0".equals(tag)) {
          return new ItemClassMangerChangePwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_change_pw is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSMANGERCLASSED: {
        if ("layout/item_class_manger_classed_0".equals(tag)) {
          return new ItemClassMangerClassedBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_classed is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSMANGERINVITESTUDENT: {
        if ("layout/item_class_manger_invite_student_0".equals(tag)) {
          return new ItemClassMangerInviteStudentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_invite_student is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSMANGERNOTICE: {
        if ("layout/item_class_manger_notice_0".equals(tag)) {
          return new ItemClassMangerNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSMANGERSHAREPW: {
        if ("layout/item_class_manger_share_pw_0".equals(tag)) {
          return new ItemClassMangerSharePwBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_share_pw is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSMANGERSHOWDISCIPLINE: {
        if ("layout/item_class_manger_show_discipline_0".equals(tag)) {
          return new ItemClassMangerShowDisciplineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_show_discipline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSMANGERSHOWTEACHERFROMDISCIPLINE: {
        if ("layout/item_class_manger_show_teacher_from_discipline_0".equals(tag)) {
          return new ItemClassMangerShowTeacherFromDisciplineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_show_teacher_from_discipline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCLASSMANGERSTUDENTJOIN: {
        if ("layout/item_class_manger_student_join_0".equals(tag)) {
          return new ItemClassMangerStudentJoinBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_class_manger_student_join is invalid. Received: " + tag);
      }
      // Index 14. The binding class, the tag literal and the table entries all have to name
      // item_forbid; renaming the layout means changing all of them together.
      case  LAYOUT_ITEMFORBID: {
        if ("layout/item_forbid_0".equals(tag)) {
          return new ItemForbidBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_forbid is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFRAGMENT: {
        if ("layout/item_fragment_0".equals(tag)) {
          return new ItemFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGRADECREATECLASS: {
        if ("layout/item_grade_create_class_0".equals(tag)) {
          return new ItemGradeCreateClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_grade_create_class is invalid. Received: " + tag);
      }
      // Index 17, the first of the chat pairs. It is distinct from index 18 below, so a view
      // tagged "layout/item_message_chat_audio_r_0" passed with this layout's id fails here
      // instead of being bound as the other variant.
      case  LAYOUT_ITEMMESSAGECHATAUDIO: {
        if ("layout/item_message_chat_audio_0".equals(tag)) {
          return new ItemMessageChatAudioBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_audio is invalid. Received: " + tag);
      }
      // Index 18. The "_r" variant has its own binding class and tag, and it accepts only a view
      // whose tag names the "_r" layout.
      case  LAYOUT_ITEMMESSAGECHATAUDIOR: {
        if ("layout/item_message_chat_audio_r_0".equals(tag)) {
          return new ItemMessageChatAudioRBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_audio_r is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECHATFILE: {
        if ("layout/item_message_chat_file_0".equals(tag)) {
          return new ItemMessageChatFileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECHATFILER: {
        if ("layout/item_message_chat_file_r_0".equals(tag)) {
          return new ItemMessageChatFileRBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_file_r is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECHATIMAGE: {
        if ("layout/item_message_chat_image_0".equals(tag)) {
          return new ItemMessageChatImageBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECHATIMAGER: {
        if ("layout/item_message_chat_image_r_0".equals(tag)) {
          return new ItemMessageChatImageRBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_image_r is invalid. Received: " + tag);
      }
      // Index 23. For this index and index 24 below, the tag literals differ only by the
      // "_teacher" part, and equals compares the whole string, so neither layout's view is
      // accepted for the other.
      case  LAYOUT_ITEMMESSAGECHATINDEX: {
        if ("layout/item_message_chat_index_0".equals(tag)) {
          return new ItemMessageChatIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECHATINDEXTEACHER: {
        if ("layout/item_message_chat_index_teacher_0".equals(tag)) {
          return new ItemMessageChatIndexTeacherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_index_teacher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECHATTEXT: {
        if ("layout/item_message_chat_text_0".equals(tag)) {
          return new ItemMessageChatTextBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECHATTEXTR: {
        if ("layout/item_message_chat_text_r_0".equals(tag)) {
          return new ItemMessageChatTextRBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_chat_text_r is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECLASSCALENDAR: {
        if ("layout/item_message_class_calendar_0".equals(tag)) {
          return new ItemMessageClassCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_class_calendar is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECLOCKLIST: {
        if ("layout/item_message_clock_list_0".equals(tag)) {
          return new ItemMessageClockListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_clock_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECONTENTSELECTCLASS: {
        if ("layout/item_message_content_select_class_0".equals(tag)) {
          return new ItemMessageContentSelectClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_content_select_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECONTENTSTUDENTCLOCK: {
        if ("layout/item_message_content_student_clock_0".equals(tag)) {
          return new ItemMessageContentStudentClockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_content_student_clock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECONTENTSTUDENTUNCLOCK: {
        if ("layout/item_message_content_student_unclock_0".equals(tag)) {
          return new ItemMessageContentStudentUnclockBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_content_student_unclock is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECONTENTSTUDENTWORKUN: {
        if ("layout/item_message_content_student_work_un_0".equals(tag)) {
          return new ItemMessageContentStudentWorkUnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_content_student_work_un is invalid. Received: " + tag);
      }
      // Index 33, reached as (33 - 1) / 50 = 0, like every index up to 50.
      case  LAYOUT_ITEMMESSAGECORRECTSTUDENTWORK: {
        if ("layout/item_message_correct_student_work_0".equals(tag)) {
          return new ItemMessageCorrectStudentWorkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_correct_student_work is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECORRECTTEACHERCONTENT: {
        if ("layout/item_message_correct_teacher_content_0".equals(tag)) {
          return new ItemMessageCorrectTeacherContentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_correct_teacher_content is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECREATECLASS: {
        if ("layout/item_message_create_class_0".equals(tag)) {
          return new ItemMessageCreateClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_create_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECREATESUBJECTSINGLE: {
        if ("layout/item_message_create_subject_single_0".equals(tag)) {
          return new ItemMessageCreateSubjectSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_create_subject_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGECREATETYPE: {
        if ("layout/item_message_create_type_0".equals(tag)) {
          return new ItemMessageCreateTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_create_type is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEHCSTATISTICSCLASSTITLE: {
        if ("layout/item_message_hc_statistics_class_title_0".equals(tag)) {
          return new ItemMessageHcStatisticsClassTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_hc_statistics_class_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGEHCSTATISTICSTITLE: {
        if ("layout/item_message_hc_statistics_title_0".equals(tag)) {
          return new ItemMessageHcStatisticsTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_hc_statistics_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGELIST: {
        if ("layout/item_message_list_0".equals(tag)) {
          return new ItemMessageListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGERESULTSINGLEOPTION: {
        if ("layout/item_message_result_single_option_0".equals(tag)) {
          return new ItemMessageResultSingleOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_result_single_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESCREEMTYPENAME: {
        if ("layout/item_message_screem_type_name_0".equals(tag)) {
          return new ItemMessageScreemTypeNameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_screem_type_name is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESCREEMTYPETIME: {
        if ("layout/item_message_screem_type_time_0".equals(tag)) {
          return new ItemMessageScreemTypeTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_screem_type_time is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESCREEMTYPETITLE: {
        if ("layout/item_message_screem_type_title_0".equals(tag)) {
          return new ItemMessageScreemTypeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_screem_type_title is invalid. Received: " + tag);
      }
      // Index 45. The tag ends "_1_0": the "_1" belongs to the layout name
      // item_message_select_user_1, and the "_0" is the suffix added to every tag in this class.
      case  LAYOUT_ITEMMESSAGESELECTUSER1: {
        if ("layout/item_message_select_user_1_0".equals(tag)) {
          return new ItemMessageSelectUser1BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_select_user_1 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESELECTUSER2: {
        if ("layout/item_message_select_user_2_0".equals(tag)) {
          return new ItemMessageSelectUser2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_select_user_2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESELECTUSERCLASS: {
        if ("layout/item_message_select_user_class_0".equals(tag)) {
          return new ItemMessageSelectUserClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_select_user_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESINGLEOPTION: {
        if ("layout/item_message_single_option_0".equals(tag)) {
          return new ItemMessageSingleOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_single_option is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESTUHCINFO: {
        if ("layout/item_message_stu_hc_info_0".equals(tag)) {
          return new ItemMessageStuHcInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_stu_hc_info is invalid. Received: " + tag);
      }
      // Index 50, the last case in this method, since (50 - 1) / 50 = 0. The next layout,
      // item_message_subject_attach_show, is index 51 and lives in internalGetViewDataBinding1.
      case  LAYOUT_ITEMMESSAGESUBJECTATTACH: {
        if ("layout/item_message_subject_attach_0".equals(tag)) {
          return new ItemMessageSubjectAttachBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_subject_attach is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId matches none of the cases above. Every case that does
    // match either returns or throws before this line.
    return null;
  }

  /**
   * Handles local indexes 51 to 73 and is reached when (id - 1) / 50 = 1, which holds for any id
   * from 51 to 100. It follows the same contract as internalGetViewDataBinding0: it returns a new
   * binding on a matching tag and throws IllegalArgumentException on a mismatched one.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Index 51, the lowest for this method, from (51 - 1) / 50 = 1. A view for this layout must
      // be tagged "layout/item_message_subject_attach_show_0". The shorter
      // "layout/item_message_subject_attach_0" belongs to index 50 and does not match here.
      case  LAYOUT_ITEMMESSAGESUBJECTATTACHSHOW: {
        if ("layout/item_message_subject_attach_show_0".equals(tag)) {
          return new ItemMessageSubjectAttachShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_subject_attach_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESUBJECTCITY: {
        if ("layout/item_message_subject_city_0".equals(tag)) {
          return new ItemMessageSubjectCityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_subject_city is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESUBJECTFILLUP: {
        if ("layout/item_message_subject_fillup_0".equals(tag)) {
          return new ItemMessageSubjectFillupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_subject_fillup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESUBJECTLONGFILLUP: {
        if ("layout/item_message_subject_longfillup_0".equals(tag)) {
          return new ItemMessageSubjectLongfillupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_subject_longfillup is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESUBJECTSINGLE: {
        if ("layout/item_message_subject_single_0".equals(tag)) {
          return new ItemMessageSubjectSingleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_subject_single is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESUBJECTTEXTSHOW: {
        if ("layout/item_message_subject_text_show_0".equals(tag)) {
          return new ItemMessageSubjectTextShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_subject_text_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGESURVEYADDOPTION: {
        if ("layout/item_message_survey_add_option_0".equals(tag)) {
          return new ItemMessageSurveyAddOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message_survey_add_option is invalid. Received: " + tag);
      }
      // Index 58. Like every case in this method, a mismatched tag throws here rather than falling
      // through to the return null at the end.
      case  LAYOUT_ITEMOPTIONMENU: {
        if ("layout/item_option_menu_0".equals(tag)) {
          return new ItemOptionMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_option_menu is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMREADINGALOUDINDEX: {
        if ("layout/item_reading_aloud_index_0".equals(tag)) {
          return new ItemReadingAloudIndexBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_reading_aloud_index is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTDIALOG: {
        if ("layout/item_select_dialog_0".equals(tag)) {
          return new ItemSelectDialogBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSELECTOPTION: {
        if ("layout/item_select_option_0".equals(tag)) {
          return new ItemSelectOptionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_select_option is invalid. Received: " + tag);
      }
      // Index 62, reached as (62 - 1) / 50 = 1.
      case  LAYOUT_ITEMWHOLEBOOKLISTENPLAY: {
        if ("layout/item_whole_book_listen_play_0".equals(tag)) {
          return new ItemWholeBookListenPlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_listen_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKREADING: {
        if ("layout/item_whole_book_reading_0".equals(tag)) {
          return new ItemWholeBookReadingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_reading is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKREADINGCOMMENT: {
        if ("layout/item_whole_book_reading_comment_0".equals(tag)) {
          return new ItemWholeBookReadingCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_reading_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKREADINGEXAM: {
        if ("layout/item_whole_book_reading_exam_0".equals(tag)) {
          return new ItemWholeBookReadingExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_reading_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKREADINGMINEEVALUATION: {
        if ("layout/item_whole_book_reading_mine_evaluation_0".equals(tag)) {
          return new ItemWholeBookReadingMineEvaluationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_reading_mine_evaluation is invalid. Received: " + tag);
      }
      // Index 67. Its tag literal starts with the tag of index 66 above, but equals needs an exact
      // match, so neither layout's view is taken for the other.
      case  LAYOUT_ITEMWHOLEBOOKREADINGMINEEVALUATIONEXAM: {
        if ("layout/item_whole_book_reading_mine_evaluation_exam_0".equals(tag)) {
          return new ItemWholeBookReadingMineEvaluationExamBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_reading_mine_evaluation_exam is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKREADINGMINESHELF: {
        if ("layout/item_whole_book_reading_mine_shelf_0".equals(tag)) {
          return new ItemWholeBookReadingMineShelfBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_reading_mine_shelf is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKREADINGORALOBJECTATTACH: {
        if ("layout/item_whole_book_reading_oral_object_attach_0".equals(tag)) {
          return new ItemWholeBookReadingOralObjectAttachBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_reading_oral_object_attach is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKRECORD: {
        if ("layout/item_whole_book_record_0".equals(tag)) {
          return new ItemWholeBookRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKRECORDORALSUBJECT: {
        if ("layout/item_whole_book_record_oral_subject_0".equals(tag)) {
          return new ItemWholeBookRecordOralSubjectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_record_oral_subject is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWHOLEBOOKRECORDREPLY: {
        if ("layout/item_whole_book_record_reply_0".equals(tag)) {
          return new ItemWholeBookRecordReplyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_record_reply is invalid. Received: " + tag);
      }
      // Index 73, the highest local index, from (73 - 1) / 50 = 1. Any layout added after this one
      // must also get a case here while its index stays at 100 or below.
      case  LAYOUT_ITEMWHOLEBOOKSTUDENTRECORD: {
        if ("layout/item_whole_book_student_record_0".equals(tag)) {
          return new ItemWholeBookStudentRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_whole_book_student_record is invalid. Received: " + tag);
      }
    }
    // Reached only when localizedLayoutId matches none of the cases above, for example an index
    // from 1 to 50 passed to this method by mistake.
    return null;
  }

  /**
   * Returns null when the layout is not in INTERNAL_LAYOUT_ID_LOOKUP. For a known layout it either
   * returns a new binding or throws: RuntimeException for a view with no tag,
   * IllegalArgumentException for a tag that does not match the layout. The tag check comes after
   * the table lookup, so a view without a tag passed with an unknown layout id gets null rather
   * than an exception.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An absent layoutId yields 0 from SparseIntArray.get, which the test below treats as unknown.
    // For example, R.layout.item_fragment yields 15.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Real local indexes are 1 to 73, so any positive result means this mapper owns the layout.
    if(localizedLayoutId > 0) {
      // The tag is read once and passed down, so both switch methods compare the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      // A null tag is rejected before dispatch, which lets the case branches call equals without a
      // null check of their own.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per lookup method
      int checkedLocalizedLayoutId = (localizedLayoutId - 1) / 50;
      // Worked values: index 1 gives 0 / 50 = 0, index 50 gives 49 / 50 = 0, index 51 gives 50 /
      // 50 = 1, and index 73 gives 72 / 50 = 1. Integer division rounds toward zero, and the "- 1"
      // keeps index 50 in group 0 with the other first fifty.
      switch(checkedLocalizedLayoutId) {
        case  0:
          // Group 0 covers indexes 1 to 50, so the case called is always one that exists in
          // internalGetViewDataBinding0.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        case  1:
          // Group 1 covers indexes 51 to 100, of which 51 to 73 are in use.
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
      }
    }
    // Null means this mapper has no binding for the layout id. With at most 73 indexes, a known id
    // always falls into group 0 or 1, so only an unknown id reaches this line.
    return null;
  }

  /**
   * Whatever the input, the result is null. The only effect is the exception when a non-empty
   * array comes with a known layoutId and its first view has no tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The checks run left to right with short-circuiting: a null array is caught before length is
    // read, and an empty array before index 0 is read. The table lookup comes before getTag, so
    // unknown layouts never touch the views.
    if(views != null && views.length != 0 && INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) > 0
        && views[0].getTag() == null) {
      // Uses the same message as the single-view overload, so both report a missing tag
      // identically.
      throw new RuntimeException("view must have a tag");
    }
    // No binding is built from a view array here, even for layouts that are in the table.
    return null;
  }

  /**
   * Reverses the tag scheme used by the switch methods: a tag string goes to its R.layout value.
   * For example, "layout/item_forbid_0" returns R.layout.item_forbid, and an unknown or null tag
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Rejects null before the lookup, so the result is 0 instead of a map lookup on a null key.
    if (tag == null) {
      return 0;
    }
    // Touching InnerLayoutIdLookup.sKeys here is what first initialises that holder class, so its
    // 73 puts run on the first call, not when the outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The explicit null check is needed because unboxing a null Integer into the int return value
    // would throw NullPointerException. A tag that is not in the map therefore gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric Br id to its property name. For example, 8 gives "itemBean" and 16 gives
   * "userLogo". Any id outside 0 to 16 gives null, because SparseArray.get returns null for an
   * absent key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call here triggers initialisation of InnerBrLookup and fills its 17 entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding one instance of each of the two mappers below.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two adds below, so the list does not need to grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Added first, so it sits at index 0 of the returned list.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second mapper comes from the me.goldze.mvvmhabit package and sits at index 1 of the
    // list.
    result.add(new me.goldze.mvvmhabit.DataBinderMapperImpl());
    return result;
  }

  /**
   * A static nested holder class. The JVM initialises it only on first use of sKeys, so the name
   * table costs nothing until convertBrIdToString is called. Class initialisation also runs the
   * static block exactly once, even when several threads make the first call at the same time.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 17 matches the keys 0 to 16 put below. The keys are consecutive, so the id
     * doubles as a position in key order.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      // Id 0 is mapped to the name "_all", unlike ids 1 to 16, which map to ordinary property
      // names in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "audioSoundStateDrawable");
      sKeys.put(2, "bookDubBottomDrawable");
      sKeys.put(3, "check");
      sKeys.put(4, "complete");
      sKeys.put(5, "duration");
      sKeys.put(6, "finishNum");
      sKeys.put(7, "isPraised");
      sKeys.put(8, "itemBean");
      sKeys.put(9, "playInfo");
      sKeys.put(10, "playing");
      sKeys.put(11, "praiseNum");
      sKeys.put(12, "praiseNumStr");
      sKeys.put(13, "praised");
      sKeys.put(14, "score");
      sKeys.put(15, "select");
      sKeys.put(16, "userLogo");
    }
  }

  /**
   * A second lazy holder, loaded on the first getLayoutId call. It is keyed by the same
   * "layout/<name>_0" strings that the switch cases compare tags against. Each of its 73 entries
   * must stay in step with the literal in the matching case, or a view could bind through
   * getDataBinder while its tag fails to resolve in getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * A HashMap built with capacity 73 rounds up to 128 buckets. With the default load factor of
     * 0.75 it resizes only past 96 entries, so the 73 puts below never cause a rehash.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      // The value is the same R.layout value used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so
      // getLayoutId("layout/item_attach1_0") followed by that table gives back local index 1.
      sKeys.put("layout/item_attach1_0", R.layout.item_attach1);
      sKeys.put("layout/item_attach_min_0", R.layout.item_attach_min);
      sKeys.put("layout/item_book_dub_bottom_0", R.layout.item_book_dub_bottom);
      sKeys.put("layout/item_book_read_thumb_0", R.layout.item_book_read_thumb);
      sKeys.put("layout/item_bottom_dialog_0", R.layout.item_bottom_dialog);
      sKeys.put("layout/item_class_manger_change_pw_0", R.layout.item_class_manger_change_pw);
      sKeys.put("layout/item_class_manger_classed_0", R.layout.item_class_manger_classed);
      sKeys.put("layout/item_class_manger_invite_student_0", R.layout.item_class_manger_invite_student);
      sKeys.put("layout/item_class_manger_notice_0", R.layout.item_class_manger_notice);
      sKeys.put("layout/item_class_manger_share_pw_0", R.layout.item_class_manger_share_pw);
      sKeys.put("layout/item_class_manger_show_discipline_0", R.layout.item_class_manger_show_discipline);
      sKeys.put("layout/item_class_manger_show_teacher_from_discipline_0", R.layout.item_class_manger_show_teacher_from_discipline);
      sKeys.put("layout/item_class_manger_student_join_0", R.layout.item_class_manger_student_join);
      sKeys.put("layout/item_forbid_0", R.layout.item_forbid);
      sKeys.put("layout/item_fragment_0", R.layout.item_fragment);
      sKeys.put("layout/item_grade_create_class_0", R.layout.item_grade_create_class);
      sKeys.put("layout/item_message_chat_audio_0", R.layout.item_message_chat_audio);
      sKeys.put("layout/item_message_chat_audio_r_0", R.layout.item_message_chat_audio_r);
      sKeys.put("layout/item_message_chat_file_0", R.layout.item_message_chat_file);
      sKeys.put("layout/item_message_chat_file_r_0", R.layout.item_message_chat_file_r);
      sKeys.put("layout/item_message_chat_image_0", R.layout.item_message_chat_image);
      sKeys.put("layout/item_message_chat_image_r_0", R.layout.item_message_chat_image_r);
      sKeys.put("layout/item_message_chat_index_0", R.layout.item_message_chat_index);
      sKeys.put("layout/item_message_chat_index_teacher_0", R.layout.item_message_chat_index_teacher);
      sKeys.put("layout/item_message_chat_text_0", R.layout.item_message_chat_text);
      sKeys.put("layout/item_message_chat_text_r_0", R.layout.item_message_chat_text_r);
      sKeys.put("layout/item_message_class_calendar_0", R.layout.item_message_class_calendar);
      sKeys.put("layout/item_message_clock_list_0", R.layout.item_message_clock_list);
      sKeys.put("layout/item_message_content_select_class_0", R.layout.item_message_content_select_class);
      sKeys.put("layout/item_message_content_student_clock_0", R.layout.item_message_content_student_clock);
      sKeys.put("layout/item_message_content_student_unclock_0", R.layout.item_message_content_student_unclock);
      sKeys.put("layout/item_message_content_student_work_un_0", R.layout.item_message_content_student_work_un);
      sKeys.put("layout/item_message_correct_student_work_0", R.layout.item_message_correct_student_work);
      sKeys.put("layout/item_message_correct_teacher_content_0", R.layout.item_message_correct_teacher_content);
      sKeys.put("layout/item_message_create_class_0", R.layout.item_message_create_class);
      sKeys.put("layout/item_message_create_subject_single_0", R.layout.item_message_create_subject_single);
      sKeys.put("layout/item_message_create_type_0", R.layout.item_message_create_type);
      sKeys.put("layout/item_message_hc_statistics_class_title_0", R.layout.item_message_hc_statistics_class_title);
      sKeys.put("layout/item_message_hc_statistics_title_0", R.layout.item_message_hc_statistics_title);
      sKeys.put("layout/item_message_list_0", R.layout.item_message_list);
      sKeys.put("layout/item_message_result_single_option_0", R.layout.item_message_result_single_option);
      sKeys.put("layout/item_message_screem_type_name_0", R.layout.item_message_screem_type_name);
      sKeys.put("layout/item_message_screem_type_time_0", R.layout.item_message_screem_type_time);
      sKeys.put("layout/item_message_screem_type_title_0", R.layout.item_message_screem_type_title);
      sKeys.put("layout/item_message_select_user_1_0", R.layout.item_message_select_user_1);
      sKeys.put("layout/item_message_select_user_2_0", R.layout.item_message_select_user_2);
      sKeys.put("layout/item_message_select_user_class_0", R.layout.item_message_select_user_class);
      sKeys.put("layout/item_message_single_option_0", R.layout.item_message_single_option);
      sKeys.put("layout/item_message_stu_hc_info_0", R.layout.item_message_stu_hc_info);
      sKeys.put("layout/item_message_subject_attach_0", R.layout.item_message_subject_attach);
      sKeys.put("layout/item_message_subject_attach_show_0", R.layout.item_message_subject_attach_show);
      sKeys.put("layout/item_message_subject_city_0", R.layout.item_message_subject_city);
      sKeys.put("layout/item_message_subject_fillup_0", R.layout.item_message_subject_fillup);
      sKeys.put("layout/item_message_subject_longfillup_0", R.layout.item_message_subject_longfillup);
      sKeys.put("layout/item_message_subject_single_0", R.layout.item_message_subject_single);
      sKeys.put("layout/item_message_subject_text_show_0", R.layout.item_message_subject_text_show);
      sKeys.put("layout/item_message_survey_add_option_0", R.layout.item_message_survey_add_option);
      sKeys.put("layout/item_option_menu_0", R.layout.item_option_menu);
      sKeys.put("layout/item_reading_aloud_index_0", R.layout.item_reading_aloud_index);
      sKeys.put("layout/item_select_dialog_0", R.layout.item_select_dialog);
      sKeys.put("layout/item_select_option_0", R.layout.item_select_option);
      sKeys.put("layout/item_whole_book_listen_play_0", R.layout.item_whole_book_listen_play);
      sKeys.put("layout/item_whole_book_reading_0", R.layout.item_whole_book_reading);
      sKeys.put("layout/item_whole_book_reading_comment_0", R.layout.item_whole_book_reading_comment);
      sKeys.put("layout/item_whole_book_reading_exam_0", R.layout.item_whole_book_reading_exam);
      sKeys.put("layout/item_whole_book_reading_mine_evaluation_0", R.layout.item_whole_book_reading_mine_evaluation);
      sKeys.put("layout/item_whole_book_reading_mine_evaluation_exam_0", R.layout.item_whole_book_reading_mine_evaluation_exam);
      sKeys.put("layout/item_whole_book_reading_mine_shelf_0", R.layout.item_whole_book_reading_mine_shelf);
      sKeys.put("layout/item_whole_book_reading_oral_object_attach_0", R.layout.item_whole_book_reading_oral_object_attach);
      sKeys.put("layout/item_whole_book_record_0", R.layout.item_whole_book_record);
      sKeys.put("layout/item_whole_book_record_oral_subject_0", R.layout.item_whole_book_record_oral_subject);
      sKeys.put("layout/item_whole_book_record_reply_0", R.layout.item_whole_book_record_reply);
      // The 73rd entry, matching both the declared capacity and the highest local index.
      sKeys.put("layout/item_whole_book_student_record_0", R.layout.item_whole_book_student_record);
    }
  }
}
