/*
 * Turns a star rating into per-item scores and turns groups of item scores back into a level.
 * randomSplit takes a rating from 1 to 5 and an item count from 1 to 10, draws one random number,
 * and returns a hardcoded array of score strings, each "1", "2" or "3". averageLevel sums each
 * non-empty group of integer scores and maps the group's size and sum to a level through toLevel.
 * It then averages those levels. Every method is static and no state is shared between calls;
 * randomSplit makes its own Random on each call.
 */
package com.torreto.lexue.parent.tools;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * 学生自评分：
 * 随机把学生的自评分拆分成若干项的分数。
 * 根据学生的拆分分数平均计算成绩。
 *
 */
public class ScoreSplitter {

    /**
     * 随机拆分自评分
     * @param starScore 5分制自评分
     * @param optionCount 选择的成绩项目
     * @return 每项的分数，不支持的参数组合返回 null
     */
    public static String[] randomSplit(int starScore, int optionCount){
        // A new Random is built on every call, so there is no seed to control. The single draw ram
        // is reused by every branch below. nextDouble returns a value in [0, 1), so the upper
        // bound ram<=1 in the last band of each count in practice covers [threshold, 1).
        Random random = new Random();
        double ram = random.nextDouble();
        // split stays null whenever starScore is outside 1 to 5 or optionCount is outside 1 to 10,
        // because no branch below then assigns it. The caller receives that null unchanged.
        String[] split = null;
        // 自评 1 分
        if(starScore == 1){
            // The ifs are not chained with else. For any one optionCount, though, the ram bands
            // are disjoint and together cover [0, 1), so exactly one branch assigns split. The
            // starScore blocks are disjoint as well.
            if(optionCount == 1){
                split = new String[]{"1"};
            }
            // For rating 1, every count from 2 to 10 has two outcomes: about 60% all ones, and
            // about 40% all ones with the last item raised to 2. For example, with optionCount 3,
            // ram 0.25 gives {"1","1","1"} and ram 0.75 gives {"1","1","2"}.
            if(0<=ram && ram<0.6 && optionCount==2){
                split = new String[]{"1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==2){
                split = new String[]{"1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==3){
                split = new String[]{"1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==3){
                split = new String[]{"1", "1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==4){
                split = new String[]{"1", "1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==4){
                split = new String[]{"1", "1", "1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==5){
                split = new String[]{"1", "1", "1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==5){
                split = new String[]{"1", "1", "1", "1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==6){
                split = new String[]{"1", "1", "1", "1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==6){
                split = new String[]{"1", "1", "1", "1", "1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==7){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==7){
                split = new String[]{"1", "1", "1", "1", "1", "1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==8){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==8){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==9){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==9){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "1", "1"};
            }
            if(0.6<=ram && ram<=1 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "1", "2"};
            }
        }
        // For rating 2, counts 1 and 2 ignore ram and always give {"1"} and {"2","2"}. Larger
        // counts choose between patterns by band.
        if(starScore == 2){
            if(optionCount == 1){
                split = new String[]{"1"};
            }
            if(optionCount == 2){
                split = new String[]{"2", "2"};
            }
            // With three items the bands are 70% and 30%. For example, ram 0.7 falls in the second
            // band and gives {"1","1","3"}.
            if(0<=ram && ram<0.7 && optionCount==3){
                split = new String[]{"1", "2", "2"};
            }
            if(0.7<=ram && ram<=1 && optionCount==3){
                split = new String[]{"1", "1", "3"};
            }
            if(0<=ram && ram<0.6 && optionCount==4){
                split = new String[]{"1", "1", "2", "2"};
            }
            if(0.6<=ram && ram<=1 && optionCount==4){
                split = new String[]{"1", "1", "2", "3"};
            }
            // With five items there are three bands of 50%, 30% and 20%. For example, ram 0.65 is
            // at least 0.5 and below 0.8, so it picks {"1","1","1","2","3"}.
            if(0<=ram && ram<0.5 && optionCount==5){
                split = new String[]{"1", "1", "1", "2", "2"};
            }
            if(0.5<=ram && ram<0.8 && optionCount==5){
                split = new String[]{"1", "1", "1", "2", "3"};
            }
            if(0.8<=ram && ram<=1 && optionCount==5){
                split = new String[]{"1", "1", "2", "2", "2"};
            }
            // Counts 6 to 10 use four bands: [0,0.4), [0.4,0.7), [0.7,0.9) and [0.9,1). That gives
            // 40%, 30%, 20% and 10%. Each pattern pads the front with extra "1" entries as the
            // count grows.
            if(0<=ram && ram<0.4 && optionCount==6){
                split = new String[]{"1", "1", "1", "1", "2", "2"};
            }
            if(0.4<=ram && ram<0.7 && optionCount==6){
                split = new String[]{"1", "1", "1", "1", "2", "3"};
            }
            if(0.7<=ram && ram<0.9 && optionCount==6){
                split = new String[]{"1", "1", "1", "2", "2", "2"};
            }
            if(0.9<=ram && ram<=1 && optionCount==6){
                split = new String[]{"1", "1", "1", "2", "2", "3"};
            }
            if(0<=ram && ram<0.4 && optionCount==7){
                split = new String[]{"1", "1", "1", "1", "1", "2", "2"};
            }
            if(0.4<=ram && ram<0.7 && optionCount==7){
                split = new String[]{"1", "1", "1", "1", "1", "2", "3"};
            }
            if(0.7<=ram && ram<0.9 && optionCount==7){
                split = new String[]{"1", "1", "1", "1", "2", "2", "2"};
            }
            if(0.9<=ram && ram<=1 && optionCount==7){
                split = new String[]{"1", "1", "1", "1", "2", "2", "3"};
            }
            if(0<=ram && ram<0.4 && optionCount==8){
                split = new String[]{"1", "1", "1", "1", "1", "1", "2", "2"};
            }
            if(0.4<=ram && ram<0.7 && optionCount==8){
                split = new String[]{"1", "1", "1", "1", "1", "1", "2", "3"};
            }
            if(0.7<=ram && ram<0.9 && optionCount==8){
                split = new String[]{"1", "1", "1", "1", "1", "2", "2", "2"};
            }
            if(0.9<=ram && ram<=1 && optionCount==8){
                split = new String[]{"1", "1", "1", "1", "1", "2", "2", "3"};
            }
            if(0<=ram && ram<0.4 && optionCount==9){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "2", "2"};
            }
            if(0.4<=ram && ram<0.7 && optionCount==9){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "2", "3"};
            }
            if(0.7<=ram && ram<0.9 && optionCount==9){
                split = new String[]{"1", "1", "1", "1", "1", "1", "2", "2", "2"};
            }
            if(0.9<=ram && ram<=1 && optionCount==9){
                split = new String[]{"1", "1", "1", "1", "1", "1", "2", "2", "3"};
            }
            if(0<=ram && ram<0.4 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "2", "2"};
            }
            if(0.4<=ram && ram<0.7 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "1", "2", "3"};
            }
            if(0.7<=ram && ram<0.9 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "2", "2", "2"};
            }
            if(0.9<=ram && ram<=1 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "1", "1", "1", "2", "2", "3"};
            }
        }
        // For rating 3, counts 1 and 2 are fixed at {"2"} and {"1","3"}. Counts 3 and 4 have two
        // bands of 60% and 40%.
        if(starScore == 3){
            if(optionCount == 1){
                split = new String[]{"2"};
            }
            if(optionCount == 2){
                split = new String[]{"1", "3"};
            }
            if(0<=ram && ram<0.6 && optionCount==3){
                split = new String[]{"1", "2", "3"};
            }
            if(0.6<=ram && ram<=1 && optionCount==3){
                split = new String[]{"2", "2", "2"};
            }
            if(0<=ram && ram<0.6 && optionCount==4){
                split = new String[]{"1", "2", "2", "3"};
            }
            if(0.6<=ram && ram<=1 && optionCount==4){
                split = new String[]{"2", "2", "2", "2"};
            }
            // Five items use four bands of 40%, 30%, 20% and 10%. Counts 6 to 10 use three bands
            // of 50%, 30% and 20%. For example, with optionCount 6, ram 0.85 gives
            // {"1","1","1","2","3","3"}.
            if(0<=ram && ram<0.4 && optionCount==5){
                split = new String[]{"1", "1", "2", "2", "3"};
            }
            if(0.4<=ram && ram<0.7 && optionCount==5){
                split = new String[]{"1", "2", "2", "2", "2"};
            }
            if(0.7<=ram && ram<0.9 && optionCount==5){
                split = new String[]{"1", "2", "2", "2", "3"};
            }
            if(0.9<=ram && ram<=1 && optionCount==5){
                split = new String[]{"2", "2", "2", "2", "2"};
            }
            if(0<=ram && ram<0.5 && optionCount==6){
                split = new String[]{"1", "1", "2", "2", "2", "3"};
            }
            if(0.5<=ram && ram<0.8 && optionCount==6){
                split = new String[]{"1", "2", "2", "2", "2", "2"};
            }
            if(0.8<=ram && ram<=1 && optionCount==6){
                split = new String[]{"1", "1", "1", "2", "3", "3"};
            }
            if(0<=ram && ram<0.5 && optionCount==7){
                split = new String[]{"1", "1", "2", "2", "2", "2", "3"};
            }
            if(0.5<=ram && ram<0.8 && optionCount==7){
                split = new String[]{"1", "2", "2", "2", "2", "2", "2"};
            }
            if(0.8<=ram && ram<=1 && optionCount==7){
                split = new String[]{"1", "1", "1", "2", "2", "3", "3"};
            }
            if(0<=ram && ram<0.5 && optionCount==8){
                split = new String[]{"1", "1", "1", "2", "2", "2", "2", "3"};
            }
            if(0.5<=ram && ram<0.8 && optionCount==8){
                split = new String[]{"1", "1", "2", "2", "2", "2", "2", "2"};
            }
            if(0.8<=ram && ram<=1 && optionCount==8){
                split = new String[]{"1", "1", "1", "1", "2", "2", "3", "3"};
            }
            if(0<=ram && ram<0.5 && optionCount==9){
                split = new String[]{"1", "1", "1", "2", "2", "2", "2", "2", "3"};
            }
            if(0.5<=ram && ram<0.8 && optionCount==9){
                split = new String[]{"1", "1", "2", "2", "2", "2", "2", "2", "2"};
            }
            if(0.8<=ram && ram<=1 && optionCount==9){
                split = new String[]{"1", "1", "1", "1", "2", "2", "2", "3", "3"};
            }
            if(0<=ram && ram<0.5 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "2", "2", "2", "2", "2", "3"};
            }
            if(0.5<=ram && ram<0.8 && optionCount==10){
                split = new String[]{"1", "1", "1", "2", "2", "2", "2", "2", "2", "2"};
            }
            if(0.8<=ram && ram<=1 && optionCount==10){
                split = new String[]{"1", "1", "1", "1", "1", "2", "2", "2", "3", "3"};
            }
        }
        // For rating 4, counts 1 to 3 ignore ram. Count 4 has three bands of 50%, 30% and 20%, and
        // count 5 has two bands of 60% and 40%. Counts 6 to 10 have two bands of 70% and 30%.
        if(starScore == 4){
            if(optionCount == 1){
                split = new String[]{"2"};
            }
            if(optionCount == 2){
                split = new String[]{"2", "3"};
            }
            if(optionCount == 3){
                split = new String[]{"2", "2", "3"};
            }
            if(0<=ram && ram<0.5 && optionCount==4){
                split = new String[]{"1", "2", "3", "3"};
            }
            if(0.5<=ram && ram<0.8 && optionCount==4){
                split = new String[]{"2", "2", "2", "3"};
            }
            if(0.8<=ram && ram<=1 && optionCount==4){
                split = new String[]{"2", "2", "3", "3"};
            }
            if(0<=ram && ram<0.6 && optionCount==5){
                split = new String[]{"1", "2", "2", "2", "3"};
            }
            if(0.6<=ram && ram<=1 && optionCount==5){
                split = new String[]{"2", "2", "2", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==6){
                split = new String[]{"2", "2", "2", "2", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==6){
                split = new String[]{"1", "2", "2", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==7){
                split = new String[]{"2", "2", "2", "2", "2", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==7){
                split = new String[]{"1", "2", "2", "2", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==8){
                split = new String[]{"2", "2", "2", "2", "2", "2", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==8){
                split = new String[]{"1", "2", "2", "2", "2", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==9){
                split = new String[]{"2", "2", "2", "2", "2", "2", "2", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==9){
                split = new String[]{"1", "2", "2", "2", "2", "2", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==10){
                split = new String[]{"2", "2", "2", "2", "2", "2", "2", "2", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==10){
                split = new String[]{"1", "2", "2", "2", "2", "2", "2", "3", "3", "3"};
            }
        }
        // For rating 5, counts 1 and 2 ignore ram. Every count from 3 to 10 picks between two
        // patterns, with about 70% for the first and 30% for the second.
        if(starScore == 5){
            if(optionCount == 1){
                split = new String[]{"3"};
            }
            if(optionCount == 2){
                split = new String[]{"3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==3){
                split = new String[]{"2", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==3){
                split = new String[]{"3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==4){
                split = new String[]{"2", "3", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==4){
                split = new String[]{"3", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==5){
                split = new String[]{"2", "2", "3", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==5){
                split = new String[]{"2", "3", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==6){
                split = new String[]{"2", "3", "3", "3", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==6){
                split = new String[]{"3", "3", "3", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==7){
                split = new String[]{"2", "2", "3","3", "3", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==7){
                split = new String[]{"2", "3", "3","3", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==8){
                split = new String[]{"2", "2", "3", "3", "3", "3", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==8){
                split = new String[]{"2", "3", "3", "3", "3", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==9){
                split = new String[]{"2", "2", "2", "3", "3", "3", "3", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==9){
                split = new String[]{"1", "2", "3", "3", "3", "3", "3", "3", "3"};
            }
            if(0<=ram && ram<0.7 && optionCount==10){
                split = new String[]{"2", "2", "2", "2", "3", "3", "3", "3", "3", "3"};
            }
            if(0.7<=ram && ram<=1 && optionCount==10){
                split = new String[]{"1", "2", "2", "3", "3", "3", "3", "3", "3", "3"};
            }
        }


        // A non-null result always has exactly optionCount entries. Each entry is one of "1", "2"
        // or "3" in string form, so callers must parse the values before doing arithmetic.
        return split;
    }

    /**
     * Converts each non-empty group to a level with toLevel and averages those levels. The 0.5 is
     * added to the average after dividing, and the cast truncates, so halves round up. For example,
     * levels 3 and 4 give 7 / 2 + 0.5 = 4.0, which is returned as 4. checkCount is passed to toLevel
     * unchanged and only affects single-score groups.
     */
    public static int averageLevel(List<List<Integer>> optionScores, int checkCount){
        // The sum is kept as a float so that dividing by the int optionCount is floating-point
        // division and not integer division.
        float countScores = 0;
        int optionCount = 0;
        // A null inner list would throw a NullPointerException at list.size(). Empty lists are
        // skipped entirely.
        for(List<Integer> list : optionScores){
            int size = list.size();
            if(size > 0){
                ++optionCount;
                int score = 0;
                // Each Integer is unboxed as it is added, so a null element throws a
                // NullPointerException.
                for(int i : list){
                    score += i;
                }
                // The group's size is passed as toLevel's count. A group larger than 10 therefore
                // adds level 0 while still being counted in optionCount. For example, a group of
                // three summing to 6 gives level 3. A group of eleven adds 0. The average is then
                // 3 / 2 + 0.5 = 2.0, which returns 2.
                countScores += toLevel(size, score,checkCount);
            }
        }
        //空的组不计入 optionCount 和 countScores
        float averageLevelFloat = countScores/optionCount + 0.5f;
        // When optionScores is empty or holds only empty groups, optionCount is 0. The float
        // division then gives NaN, and the int cast turns that into 0.
        return (int) averageLevelFloat;


    }

    /**
     * 根据一组的分数个数和分数总和换算成 1 到 5 的等级，个数不在 1 到 10 之间时返回 0。
     */
    public static int toLevel(int optionCount, int socre, int checkCount){
            // level starts at 0 and the switch has no default case. Any optionCount outside 1 to
            // 10 therefore falls through and returns 0.
            int level = 0;
            switch (optionCount){
                case 1:
                    // A single score uses checkCount only at the extremes. A score of 1 or less
                    // returns checkCount when it is 1 or 2, and 2 otherwise. A score of exactly 2
                    // returns 3. A score of 3 or more returns checkCount when it is 4 or 5, and 4
                    // otherwise. For example, score 3 with checkCount 5 gives 5, and with
                    // checkCount 3 gives 4.
                    if(socre<=1){
                        if(checkCount>=1 && checkCount<=2){
                            level = checkCount;
                        }else{
                            level= 2;
                        }
                    }else if (socre == 2){
                        level = 3;
                    }else if(checkCount>=4 && checkCount<=5){
                        level = checkCount;
                    }else{
                        level = 4;
                    }
                    break;
                // Two scores map by their sum: 2 or less gives 1, 3 gives 2, 4 gives 3, 5 gives 4,
                // and 6 or more gives 5. For example, {"2","2"} sums to 4 and gives level 3.
                case 2:
                    if (socre<=2){
                        level= 1;
                    }else if (socre<=3){
                        level = 2;
                    }else if (socre==4){
                        level = 3;
                    }else if (socre==5){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Three scores map a sum of 4 or less to 1, then one level per point up to 8 or
                // more, which gives 5. For example, {"1","2","3"} sums to 6 and gives 3.
                case 3:
                    if (socre<=4){
                        level= 1;
                    }else if (socre==5){
                        level = 2;
                    }else if (socre==6){
                        level = 3;
                    }else if (socre==7){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Four scores map sums of 5 or less to 1, 6 to 7 to 2, exactly 8 to 3, 9 to 10 to
                // 4, and 11 or more to 5.
                case 4:
                    if (socre<=5){
                        level= 1;
                    }else if (socre>=6 && socre<=7){
                        level = 2;
                    }else if (socre==8){
                        level = 3;
                    }else if (socre>= 9&&socre<=10){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Five scores map sums of 6 or less to 1 and then use two-point bands: 7 to 8, 9
                // to 10, and 11 to 12. Anything above 12 gives 5.
                case 5:
                    if (socre<=6){
                        level= 1;
                    }else if (socre>=7 && socre<=8){
                        level = 2;
                    }else if (socre>=9 && socre<=10){
                        level = 3;
                    }else if (socre>=11 && socre<=12){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Six scores use three-point bands above 7: 8 to 10 gives 2, 11 to 13 gives 3, 14
                // to 16 gives 4, and 17 or more gives 5. For example, a sum of 12 gives 3.
                case 6:
                    if (socre<=7){
                        level= 1;
                    }else if (socre>=8 && socre<=10){
                        level = 2;
                    }else if (socre>=11 && socre<=13){
                        level = 3;
                    }else if (socre>=14 && socre<=16){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Seven scores map sums of 8 or less to 1, 9 to 12 to 2, 13 to 15 to 3, 16 to 18
                // to 4, and 19 or more to 5.
                case 7:
                    if (socre<=8){
                        level= 1;
                    }else if (socre>=9 && socre<=12){
                        level = 2;
                    }else if (socre>=13 && socre<=15){
                        level = 3;
                    }else if (socre>=16 && socre<=18){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Eight scores use four-point bands after 9: 10 to 13, 14 to 17, and 18 to 21. Any
                // sum of 22 or more gives 5.
                case 8:
                    if (socre<=9){
                        level= 1;
                    }else if (socre>=10 && socre<=13){
                        level = 2;
                    }else if (socre>=14 && socre<=17){
                        level = 3;
                    }else if (socre>=18 && socre<=21){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Nine scores map sums of 10 or less to 1, 11 to 15 to 2, 16 to 19 to 3, 20 to 23
                // to 4, and 24 or more to 5.
                case 9:
                    if (socre<=10){
                        level= 1;
                    }else if (socre>=11 && socre<=15){
                        level = 2;
                    }else if (socre>=16 && socre<=19){
                        level = 3;
                    }else if (socre>=20 && socre<=23){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
                // Ten scores map sums of 11 or less to 1, 12 to 16 to 2, 17 to 21 to 3, 22 to 25
                // to 4, and 26 or more to 5. For example, ten scores of 2 sum to 20 and give 3.
                case 10:
                    if (socre<=11){
                        level= 1;
                    }else if (socre>=12 && socre<=16){
                        level = 2;
                    }else if (socre>=17 && socre<=21){
                        level = 3;
                    }else if (socre>=22 && socre<=25){
                        level = 4;
                    }else {
                        level = 5;
                    }
                    break;
            }

            // Within each case the first matching branch wins, and the final else catches every
            // larger sum. For counts 1 to 10 the result is therefore always between 1 and 5,
            // provided a single-score checkCount that is returned falls within 1 to 5.
            return level;
    }




    /**
     * Prints one split for rating 1 with nine items. The output is either nine ones, or eight ones
     * followed by a 2.
     */
    public static void main(String[] args) {
        Random random = new Random();
        random.nextDouble();
        String[] split = randomSplit(1, 9);
        System.out.println(Arrays.toString(split));
    }
}
