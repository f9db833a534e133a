/*
 * Four two-digit card codes and the Chinese names for debit, credit, quasi-credit and prepaid
 * cards. All fields are public and not final.
 */
package com.miraro.appdata;

public final class CardType
{
    public static String CARD_CODE_1 = "01";
    public static String CARD_CODE_2 = "02";
    public static String CARD_CODE_3 = "03";
    public static String CARD_CODE_4 = "04";
    public static String DEBIT_CARD = "借记卡";
    public static String CREDIT_CARD = "贷记卡";
    public static String QUASI_CREDIT_CARD = "准贷记卡";
    public static String PREPAID_CARD = "预付卡";
}
