package com.torreto.lexue.parent.activity.mainpage;

import com.torreto.lexue.parent.application.TeacherSession;
import com.torreto.lexue.parent.model.ClassModel;
import com.torreto.lexue.parent.model.StudentNewModel;
import com.torreto.lexue.parent.util.ToastHelper;
import com.torreto.utils.http.callback.api.ApiModelResultCallback;
import com.torreto.utils.http.callback.api.ApiResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Applies a fetched student list to the session selection, the page header and the class popup.
 * Mode 1 always selects the first student; mode 0 keeps the stored student and class when they
 * still appear in the list.
 */
class StudentListCallback2 extends ApiModelResultCallback<ApiResult, List<StudentNewModel>> {
    final CirclePostFragment page;
    private final int mode;

    StudentListCallback2(CirclePostFragment circlePostFragment, int i) {
        this.page = circlePostFragment;
        this.mode = i;
    }

    @Override
    public void onApiSuccess(ApiResult result, List<StudentNewModel> obj) {
        applyStudentList(result, obj);
    }

    @Override
    public void onError(int i, Exception exception) {
        ToastHelper.showNetworkError();
    }

    @Override
    public void onApiError(ApiResult result) {
        ToastHelper.showShortToast(result.getMessage());
    }

    /**
     * Whatever the input, the method ends by updating the header text and the popup, reloading the
     * presenter and saving the ids.
     */
    public void applyStudentList(ApiResult result, List<StudentNewModel> studentNewModels) {
        boolean currentFound = false;
        List<ClassModel> inflateButtons = new ArrayList<>();
        int i;
        // On a null or empty list the class id becomes -1 and a fixed label is used. The student
        // id is left unchanged, and the popup receives an empty list.
        if (studentNewModels == null || studentNewModels.size() <= 0) {
            TeacherSession.currentClassId = -1;
            page.className = "\u73ed\u7ea7\u5708";
        } else {
            TeacherSession.getTeacher().setStudentList(studentNewModels);
            i = 0;
            while (i < studentNewModels.size()) {
                // Records whether the stored student id is still in the fetched list. This is only
                // checked in mode 0.
                if (this.mode == 0 && ((StudentNewModel) studentNewModels.get(i)).getId() == TeacherSession.currentStudentId) {
                    currentFound = true;
                }
                if (((StudentNewModel) studentNewModels.get(i)).getClasses() == null || ((StudentNewModel) studentNewModels.get(i)).getClasses().size() <= 0) {
                    // A student without classes is listed with an empty placeholder class
                    ClassModel classModel = new ClassModel();
                    classModel.setName("");
                    classModel.setId(-1);
                    classModel.setStudentName(((StudentNewModel) studentNewModels.get(i)).getRealName());
                    classModel.setStudentId(((StudentNewModel) studentNewModels.get(i)).getId());
                    classModel.setStudentAvatar(((StudentNewModel) studentNewModels.get(i)).getAvatar());
                    inflateButtons.add(classModel);
                } else {
                    List<ClassModel> classes = ((StudentNewModel) studentNewModels.get(i)).getClasses();
                    int j = 0;
                    while (j < classes.size()) {
                        // Classes with status 0 are skipped unless one is the student's only
                        // class. That class is then reused as a placeholder with id -1 and an
                        // empty name. Either way the model objects are changed in place.
                        if (((ClassModel) classes.get(j)).getStatus() != 0) {
                            if (classes.get(j) != null) {
                                ((ClassModel) classes.get(j)).setStudentId(((StudentNewModel) studentNewModels.get(i)).getId());
                                ((ClassModel) classes.get(j)).setStudentName(((StudentNewModel) studentNewModels.get(i)).getRealName());
                                ((ClassModel) classes.get(j)).setStudentAvatar(((StudentNewModel) studentNewModels.get(i)).getAvatar());
                                inflateButtons.add((ClassModel) classes.get(j));
                            }
                        } else if (((StudentNewModel) studentNewModels.get(i)).getClasses().size() == 1 && classes.get(j) != null) {
                            ((ClassModel) classes.get(j)).setName("");
                            ((ClassModel) classes.get(j)).setId(-1);
                            ((ClassModel) classes.get(j)).setStudentId(((StudentNewModel) studentNewModels.get(i)).getId());
                            ((ClassModel) classes.get(j)).setStudentName(((StudentNewModel) studentNewModels.get(i)).getRealName());
                            ((ClassModel) classes.get(j)).setStudentAvatar(((StudentNewModel) studentNewModels.get(i)).getAvatar());
                            inflateButtons.add((ClassModel) classes.get(j));
                        }
                        j++;
                    }
                }
                i++;
            }
            // Mode 1 selects the first student; mode 0 keeps the current selection if it still exists
            if (this.mode == 1) {
                // If the first student has no class or the first class has status 0, the class id is -1.
                TeacherSession.currentStudentId = ((StudentNewModel) studentNewModels.get(0)).getId();
                TeacherSession.currentClassId = -1;
                if (((StudentNewModel) studentNewModels.get(0)).getClasses() == null || ((StudentNewModel) studentNewModels.get(0)).getClasses().size() <= 0) {
                    page.className = ((StudentNewModel) studentNewModels.get(0)).getRealName();
                } else if (((ClassModel) ((StudentNewModel) studentNewModels.get(0)).getClasses().get(0)).getStatus() != 0) {
                    TeacherSession.currentClassId = ((ClassModel) ((StudentNewModel) studentNewModels.get(0)).getClasses().get(0)).getId();
                    page.className = ((ClassModel) ((StudentNewModel) studentNewModels.get(0)).getClasses().get(0)).getName();
                }
            } else if (this.mode == 0) {
                if (!currentFound) {
                    TeacherSession.currentStudentId = ((StudentNewModel) studentNewModels.get(0)).getId();
                }
                // The same flag is reused to track the class. The search covers every button of
                // every student, so a stored id of -1 matches a placeholder.
                currentFound = false;
                if (inflateButtons != null && inflateButtons.size() > 0) {
                    i = 0;
                    while (i < inflateButtons.size()) {
                        if (((ClassModel) inflateButtons.get(i)).getId() == TeacherSession.currentClassId) {
                            currentFound = true;
                        }
                        i++;
                    }
                }
                // Falls back to the first student's first class only when that class's status is
                // not 0.
                if (!currentFound && ((StudentNewModel) studentNewModels.get(0)).getClasses() != null && ((StudentNewModel) studentNewModels.get(0)).getClasses().size() > 0 && ((ClassModel) ((StudentNewModel) studentNewModels.get(0)).getClasses().get(0)).getStatus() != 0) {
                    TeacherSession.currentClassId = ((ClassModel) ((StudentNewModel) studentNewModels.get(0)).getClasses().get(0)).getId();
                    page.className = ((ClassModel) ((StudentNewModel) studentNewModels.get(0)).getClasses().get(0)).getName();
                }
            }
            // Final label pass. It uses the current student's matching class name, or the
            // student's name if they have no classes or the class id is -1. With no match, the
            // earlier label stays.
            for (StudentNewModel student : studentNewModels) {
                if (TeacherSession.currentStudentId == student.getId()) {
                    if (student.getClasses() == null || student.getClasses().size() <= 0) {
                        page.className = student.getRealName();
                        break;
                    } else {
                        for (ClassModel studentClass : student.getClasses()) {
                            if (TeacherSession.currentClassId == -1) {
                                page.className = student.getRealName();
                                break;
                            } else if (studentClass.getId() == TeacherSession.currentClassId) {
                                page.className = studentClass.getName();
                                break;
                            }
                        }
                    }
                }
            }
            // The dropdown is shown for more than one student, or for a single student with two or
            // more raw classes, counting status 0 ones. 8 and 0 are View.GONE and View.VISIBLE.
            if (studentNewModels.size() == 1) {
                if (((StudentNewModel) studentNewModels.get(0)).getClasses() == null || ((StudentNewModel) studentNewModels.get(0)).getClasses().size() <= 1) {
                    page.activity.agreeCheckBox.setVisibility(8);
                    page.dropdownOpen = false;
                } else {
                    page.activity.agreeCheckBox.setVisibility(0);
                    page.dropdownOpen = true;
                }
            } else if (studentNewModels.size() > 1) {
                page.activity.agreeCheckBox.setVisibility(0);
                page.dropdownOpen = true;
            } else {
                page.activity.agreeCheckBox.setVisibility(8);
                page.dropdownOpen = false;
            }
        }
        page.activity.hintText.setText(page.className);
        // The selection is set before the class list is handed over and refreshed.
        page.classPopup.setSelectedIndex(TeacherSession.currentClassId);
        page.classPopup.setClasses(inflateButtons);
        page.classPopup.refreshClasses();
        page.classPopup.scrollToSelected();
        page.presenter.init();
        // Saves the ids only after every branch above has finished changing them.
        TeacherSession.saveCurrentIds();
    }
}
