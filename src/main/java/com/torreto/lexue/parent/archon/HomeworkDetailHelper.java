/*
 * Static formatting helpers for a homework detail screen. They map pass rates and correctness to
 * colors, ability changes to up or down icons, scores to signed text, and raw answers to display
 * text by question type. Colors and strings are loaded from app resources once, when the class
 * initializes.
 */
package com.torreto.lexue.parent.archon;

import android.text.TextUtils;

import com.torreto.lexue.parent.R;
import com.torreto.lexue.parent.application.LeXue;

public class HomeworkDetailHelper {
    private static final int abilityUpIcon = R.drawable.homework_detail_student_ability_up;
    private static final int abilityDownIcon = R.drawable.homework_detail_student_ability_down;
    private static final int colorHigh = LeXue.getInstance().getResources().getColor(R.color.homework_detail_student_grid_item_percent_high);
    private static final int colorMiddle = LeXue.getInstance().getResources().getColor(R.color.homework_detail_student_grid_item_percent_middle);
    private static final int colorLow = LeXue.getInstance().getResources().getColor(R.color.homework_detail_student_grid_item_percent_low);

    public static int abilityIcon(boolean up) {
        return up ? HomeworkDetailHelper.abilityUpIcon : HomeworkDetailHelper.abilityDownIcon;
    }

    /**
     * percent is a fraction. Below 0.6 gives the low color, 0.6 up to below 0.8 gives middle, and
     * 0.8 or more gives high. For example, 0.75 gives middle and 0.8 gives high. NaN fails both
     * comparisons and gives high.
     */
    public static int percentColor(double percent) {
        int color = HomeworkDetailHelper.colorHigh;

        if (percent < 0.6) {
            color = HomeworkDetailHelper.colorLow;
        } else if (percent < 0.8) {
            color = HomeworkDetailHelper.colorMiddle;
        }

        return color;
    }

    /**
     * Zero and positive scores get a plus sign, and negatives keep the minus from String.valueOf.
     * For example, 5 gives "+5", 0 gives "+0" and -3 gives "-3".
     */
    public static String signedScore(int score) {
        return (score >= 0 ? "+" : "").concat(String.valueOf(score));
    }

    public static int scoreColor(boolean correct) {
        return correct ? HomeworkDetailHelper.colorHigh : HomeworkDetailHelper.colorLow;
    }

    private static final String rightText = LeXue.getAppContext().getString(R.string.homework_detail_student_question_status_right);
    private static final String wrongText = LeXue.getAppContext().getString(R.string.homework_detail_student_question_status_wrong);
    private static final String noAnswerText = LeXue.getAppContext().getString(R.string.homework_detail_student_question_answer_none);

    /**
     * A null, empty or whitespace-only answer returns the no-answer text for every type. A type
     * code outside 0 to 7 also keeps the no-answer text, even when an answer is given.
     */
    public static String formatAnswer(int typeId, String answer) {
        String displayAnswer = HomeworkDetailHelper.noAnswerText;

        if (!TextUtils.isEmpty(answer) && !TextUtils.isEmpty(answer.trim())) {
            switch (typeId) {
                // Types 0 and 1 are upper-cased. Types 2, 5, 6 and 7 stay as given. For types 3
                // and 4, every "0" becomes the wrong text and then every "1" becomes the right
                // text.
                case 0:
                case 1:
                    displayAnswer = answer.toUpperCase();
                    break;
                case 2:
                case 5:
                case 6:
                case 7:
                    displayAnswer = answer;
                    break;
                case 3:
                case 4:
                    displayAnswer = answer
                            .replace("0", HomeworkDetailHelper.wrongText)
                            .replace("1", HomeworkDetailHelper.rightText);
                    break;
            }

            // Types 1, 2 and 4 are lists. Their comma-separated parts are rejoined with a
            // full-width comma, and empty inner parts become one space. For example, type 1 "a,,c"
            // becomes "A， ，C". String.split drops trailing empty parts, so "a,b," becomes "A，B".
            switch (typeId) {
                case 1:
                case 2:
                case 4:
                    String[] splits = displayAnswer.split(",");
                    // The length is 0 when the text is only commas, since ",," splits to an empty
                    // array. In that case the text is kept as it is.
                    if (splits.length > 0) {
                        StringBuilder builder = new StringBuilder();
                        for (String split : splits) {
                            if (builder.length() > 0) {
                                builder.append("，");
                            }
                            if (TextUtils.isEmpty(split)) {
                                builder.append(" ");
                            } else {
                                builder.append(split);
                            }
                        }
                        displayAnswer = builder.toString();
                    }
                    break;
            }
        }

        return displayAnswer;
    }
}
