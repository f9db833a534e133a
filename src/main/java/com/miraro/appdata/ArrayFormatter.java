/*
 * Renders primitive or object arrays as bracketed text, paired with their sizes. formatArray takes
 * a two-dimensional array, runs each inner array through formatRow and joins the rows with
 * newlines. formatRow picks a branch by element type and writes the elements separated by a comma
 * and a tab. Both methods return an android Pair whose first element holds the size and whose
 * second holds the text.
 */
package com.miraro.appdata;

import android.util.Pair;

public final class ArrayFormatter {

	/**
	 * Returns Pair((rows, cols), text). The column count comes from the first row only, so a
	 * jagged array reports the first row's width. Any input that is not a primitive
	 * two-dimensional array is cast to Object[][], so a non-array throws ClassCastException.
	 * Example: {{1,2},{3,4}} gives ((2,2), "[1,\t2]\n[3,\t4]\n"), and an empty outer array gives
	 * ((0,0), "").
	 */
	public static Pair formatArray(Object array) {
		final StringBuilder sb = new StringBuilder();
		int row = 0, col = 0;
		if (array instanceof int[][]) {
			int[][] matrix = (int[][]) array;
			row = matrix.length;
			// The guard avoids reading matrix[0] when there are no rows.
			col = row == 0 ? 0 : matrix[0].length;
			for (int[] line : matrix) {
				sb.append(formatRow(line).second + "\n");
			}
		} else if (array instanceof byte[][]) {
			byte[][] matrix = (byte[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (byte[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		} else if (array instanceof short[][]) {
			short[][] matrix = (short[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (short[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		} else if (array instanceof long[][]) {
			long[][] matrix = (long[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (long[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		} else if (array instanceof float[][]) {
			float[][] matrix = (float[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (float[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		} else if (array instanceof double[][]) {
			double[][] matrix = (double[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (double[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		} else if (array instanceof boolean[][]) {
			boolean[][] matrix = (boolean[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (boolean[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		} else if (array instanceof char[][]) {
			char[][] matrix = (char[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (char[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		} else {
			// Through array covariance, this fallback also covers typed reference arrays such as
			// String[][].
			Object[][] matrix = (Object[][]) array;
			row = matrix.length;
			col = row == 0 ? 0 : matrix[0].length;
			for (Object[] line : matrix) {
				sb.append(formatRow(line).second + "\n");

			}
		}
		return Pair.create(Pair.create(row, col), sb.toString());
	}

	/**
	 * Returns Pair(length, text). Each element is written followed by ",\t", and the last
	 * separator is then swapped for "]". Example: int[]{1,2} builds "[1,\t2,\t" and ends as
	 * "[1,\t2]", while an empty array gives "[]". Object elements go through
	 * ObjectStringifier.stringify.
	 */
	public static Pair formatRow(Object row) {
		final StringBuilder sb = new StringBuilder("[");
		int len = 0;
		if (row instanceof int[]) {
			int[] values = (int[]) row;
			len = values.length;
			for (int value : values)
				sb.append(value + ",\t");

		} else if (row instanceof byte[]) {
			byte[] values = (byte[]) row;
			len = values.length;
			// Bytes print as signed decimals, so (byte) 255 prints -1.
			for (byte value : values)
				sb.append(value + ",\t");

		} else if (row instanceof short[]) {
			short[] values = (short[]) row;
			len = values.length;
			for (short value : values)
				sb.append(value + ",\t");

		} else if (row instanceof long[]) {
			long[] values = (long[]) row;
			len = values.length;
			for (long value : values)
				sb.append(value + ",\t");

		} else if (row instanceof float[]) {
			float[] values = (float[]) row;
			len = values.length;
			for (float value : values)
				sb.append(value + ",\t");

		} else if (row instanceof double[]) {
			double[] values = (double[]) row;
			len = values.length;
			for (double value : values)
				sb.append(value + ",\t");

		} else if (row instanceof boolean[]) {
			boolean[] values = (boolean[]) row;
			len = values.length;
			for (boolean value : values)
				sb.append(value + ",\t");

		} else if (row instanceof char[]) {
			char[] values = (char[]) row;
			len = values.length;
			// Concatenating a char with a String appends the character itself, not its numeric
			// code.
			for (char value : values)
				sb.append(value + ",\t");

		} else {
			Object[] values = (Object[]) row;
			len = values.length;
			for (Object value : values)
				sb.append(ObjectStringifier.stringify(value) + ",\t");

		}
		// replace the trailing ",\t" with the closing bracket
		if (len == 0)
			sb.append("]");
		else
			sb.replace(sb.length() - 2, sb.length(), "]");

		return Pair.create(len, sb.toString());

	}
}
