/*
 * Splits a number into counts of three tiers worth 16, 4 and 1, and converts experience to a lobby
 * grade: the floor of the square root of exp/15. It also gives the total experience needed for the
 * next grade.
 */
package com.talvibex.utils;

/**
 * 会员等级工具
 * 
 * 
 */
public class GHGradeUtils {
	public static int[] getGrade(int n) {
		int[] fivepoint = new int[3];
		if (n >= 16) {
			// Example: n = 27 gives one 16 with remainder 11, which gives two 4s and 3 left over,
			// so the result is {1, 2, 3}.
			int more = n % 16;
			int five = n / 16;
			if (more == 0) {
				fivepoint[0] = five;
				fivepoint[1] = 0;
				fivepoint[2] = 0;
			} else if (more > 0 && more < 16) {
				fivepoint[0] = five;
				int four = more % 4;
				fivepoint[1] = more / 4;
				if (four == 0) {
					fivepoint[2] = 0;
				} else {
					fivepoint[2] = four;
				}

			}
		} else if (n >= 4) {
			fivepoint[0] = 0;
			int four = n % 4;
			fivepoint[1] = n / 4;
			if (four == 0) {
				fivepoint[2] = 0;
			} else {
				fivepoint[2] = four;
			}
		} else {
			fivepoint[0] = 0;
			fivepoint[1] = 0;
			fivepoint[2] = n;
		}
		return fivepoint;
	}

	// 计算等级 游戏大厅等级=（等级经验/15）的平方根
	public static int getGradeFromExp(long cExp) {
		int grade = 0;
		if (cExp > 0) {
			// Integer division runs before the root, so exp 59 gives sqrt(3), which is 1, and exp
			// 60 gives 2.
			grade = (int) Math.sqrt(cExp / 15);
			if(grade == 0){
				grade = 0;
			}
		}
		return grade;
	}
	
	public static long getNextGradeTotleExp(long cExp){
		int mygrade = getGradeFromExp(cExp);
		// Inverts the grade formula for grade + 1, e.g. exp 60 is grade 2, so the next grade needs
		// 3*3*15 = 135 total.
		int grade  = (mygrade+1)*(mygrade+1);
		long nextGradeTotleExp = grade*15;
		return nextGradeTotleExp;
	}
}
