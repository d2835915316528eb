/*
 * Holds the logged-in teacher, the saved login credentials and the currently selected student and
 * class ids as static state shared across the app. On class load, stored credentials trigger
 * restoring the teacher from JSON in preferences. setTeacher then resolves the selection, logs
 * into chat and records the analytics sign-in. The save methods write credentials, the teacher
 * JSON and the last selection back to preferences, and logout clears all of them.
 */
package com.torreto.lexue.parent.application;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.model.TeacherModel;
import com.torreto.lexue.parent.module.ChatHelper;
import com.torreto.lexue.parent.util.PreferenceStore;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class TeacherSession {

    public static final String NATIVE_TAG = "NATIVE";
    private static final String NATIVE_KEY = NATIVE_TAG;
    public static final int NO_ID = -1;

    /** 当前展示的孩子id，未选择状态为0 （取缓存） **/
    public static int currentStudentId = 0;
    /** 当前展示的班级id，未选择状态为-1 （取缓存） **/
    public static int currentClassId = NO_ID;
    
    public static String startYear= "2016";
    public static String endYear = "2016";
    
    private static TeacherModel teacher = new TeacherModel();
    
    /**
     * Read from preferences at class load; these two initialisers must stay above the static
     * block, which reads them.
     */
    private static String loginName = PreferenceStore.getUserName();
    private static String loginPassword = PreferenceStore.getUserPassword();
    
    static {
        if( hasStoredCredentials() ) {
            restoreTeacher();
        }
    }
    
    public static TeacherModel getTeacher() {
        return teacher;
    }
    
    public static String getLoginName() {
        return loginName;
    }
    
    public static String getLoginPassword() {
        return loginPassword;
    }
    
    public static boolean isLoggedIn() {
        // Both a positive id and a non-empty ticket are required; an empty model fails the check.
        return teacher.getId() > 0 && ! TextUtils.isEmpty( teacher.getTicket() );
    }
    
    public static boolean hasStoredCredentials() {
        return ! TextUtils.isEmpty( loginName ) && ! TextUtils.isEmpty( loginPassword );
    }

    /**
     * t must be non-null, since its id is read right after it is stored; the selection is resolved
     * before chat login and the analytics sign-in.
     */
    public static void setTeacher( TeacherModel t ) {
        TeacherSession.teacher = t;
        resolveCurrentStudent();
        ChatHelper.login( t.getId(), t.getEasePassword() );
        ChatHelper.cacheUser( t );
        MobclickAgent.onProfileSignIn( NATIVE_KEY, String.valueOf( TeacherSession.teacher.getId()) );
    }
    
    private static void resolveCurrentStudent() {
        List<StudentNewModel> students = teacher.getJoinClasses();
        if( students != null && students.size() > 0) {
            // The last selection is stored per teacher id, so each account remembers its own
            // choice.
            int lastStudentId = PreferenceStore.getLastStudentId( teacher.getId() );
            int lastClassId = PreferenceStore.getLastClassId( teacher.getId() );
            System.out.println( "---PreferenceUtils---studentId:" + lastStudentId );
            System.out.println( "---PreferenceUtils---classid:" + lastClassId );

            // Default choice: the first joined student and that student's first class with nonzero
            // status.
            StudentNewModel resultStudent = students.get( 0 );
            currentStudentId = resultStudent.getId();
            // With no class of nonzero status, the class id stays NO_ID.
            currentClassId = NO_ID;
            if (resultStudent.getClasses() != null && resultStudent.getClasses().size() > 0) {
                for (int i = 0; i < resultStudent.getClasses().size(); i++) {
                    if (resultStudent.getClasses().get(i).getStatus() != 0) {
                        currentClassId = resultStudent.getClasses().get(i).getId();
                        break;
                    }
                }
            }

            // prefer the student and class that were selected last time, if still present
            for( StudentNewModel model : students ) {
                System.out.println( "-----model.getId():" + model.getId() );
                // If the saved class is not among this student's classes, this student's first
                // class with nonzero status is used, or NO_ID.
                if( lastStudentId == model.getId() ) {
                    currentStudentId = lastStudentId;
                    resultStudent = model;
                    currentClassId = NO_ID;
                    if( model.getClasses() != null && model.getClasses().size() > 0 ) {
                        for( ClassModel classModel : model.getClasses() ) {
                            if( currentClassId == NO_ID && classModel.getStatus() != 0 ) {
                                currentClassId = classModel.getId();
                            }
                            if( lastClassId == classModel.getId() ) {
                                currentClassId = lastClassId;
                                break;
                            }
                        }
                    }
                }
            }

            System.out.println( "------123--------User.STUDENT_ID:" + currentStudentId );
            System.out.println( "------123--------User.CLASS_ID:" + currentClassId );

            // Set even when the saved student is absent, in which case it is the first joined
            // student.
            teacher.setCurrentStudent( resultStudent );
        }
    }
    
    public static void setCredentials( String name, String password ) {
        loginName = name;
        loginPassword = password;
    }

    /**
     * Also saves the teacher JSON, so a later class load can restore the session.
     */
    public static void saveCredentials() {
        PreferenceStore.saveCredentials( loginName, loginPassword );
        saveTeacher();
    }
    
    public static void saveCurrentIds() {
        PreferenceStore.saveLastSelection( teacher.getId(), currentStudentId, currentClassId );
    } 
    public static void saveTeacher() {
        try {
            // Serialisation or storage failures are swallowed, so the stored JSON may be stale.
            PreferenceStore.saveUserData( new Gson().toJson( teacher ));
        } catch( Exception e ) {
        }
    }
    
    private static void restoreTeacher() {
        String json = PreferenceStore.getUserData();
        if( ! TextUtils.isEmpty( json )) {
            try {
                // Restoring goes through setTeacher, so it also logs into chat and records the
                // analytics sign-in. If the JSON parses to null, setTeacher stores null and then
                // fails, and the check below swaps in an empty model.
                setTeacher( new Gson().fromJson( json, TeacherModel.class ));
            } catch( Exception e ) {
            }
            if( teacher == null ) {
                teacher = new TeacherModel();
            }
        }
    }

    /**
     * Searches teacher.getStudentList, not the joined-classes list, for students in the class;
     * e.g. students 3 and 5 share the class and the current id is 5, so 5 is returned; if the
     * current id is 8, 3 is returned. Returns 0 when no student matches.
     */
    public static int findStudentIdInClass( int classId ) {

        List<StudentNewModel> students = new ArrayList<>( );
        if( teacher.getStudentList( ) != null ) {
            for( StudentNewModel model : teacher.getStudentList( ) ) {
                if( model.getClasses( ) != null ) {
                    for( ClassModel classModel : model.getClasses( ) ) {
                        if( classModel.getId( ) == classId ) {
                            students.add( model );
                            break;
                        }
                    }
                }
            }
        }

        if( students.size( ) > 0 ) {
            int studentId = students.get( 0 ).getId( );

            for( StudentNewModel student : students ) {
                if( student.getId( ) == currentStudentId ) {
                    return currentStudentId;
                }
            }
            return studentId;
        }

        return 0;
    }

    /**
     * Unlike clearTeacher, this also drops the in-memory credentials and clears the stored
     * session.
     */
    public static void logout() {
        loginName = null;
        loginPassword = null;
        PreferenceStore.clearUserSession();
        teacher = new TeacherModel();
        ChatHelper.logout();
        MobclickAgent.onProfileSignOff();
    }

    /**
     * Keeps the credentials both in memory and in preferences, so hasStoredCredentials still holds
     * afterwards.
     */
    public static void clearTeacher() {
        teacher = new TeacherModel();
        ChatHelper.logout();
        MobclickAgent.onProfileSignOff();
    }

}
