/*
 * Twenty-five public static asset names, each built as menu_, then the field's words in snake
 * case, then .png; callers read them by field name, and since none is final a reassignment changes
 * the icon for every later reader.
 */
package recent;

/** Names of the side menu's icons in the app's assets, one a menu entry. */
public class MenuIcons {

    /**
     * The fields run in alphabetical order of their names.
     */
    public static String aboutUs = "menu_about_us.png";
    public static String accountUpdate = "menu_account_update.png";
    public static String appIndex = "menu_app_index.png";
    public static String calculator = "menu_calculator.png";
    public static String calendar = "menu_calendar.png";
    public static String dealToday = "menu_deal_today.png";
    public static String deposit = "menu_deposit.png";
    public static String flash = "menu_flash.png";
    /**
     * The digits 2 and 5 belong to the asset names themselves, so each field points at its own
     * file; renaming an asset means changing the matching string here.
     */
    public static String fundingDetails2 = "menu_funding_details_2.png";
    public static String fundingDetails5 = "menu_funding_details_5.png";
    public static String helpCenter = "menu_help_center.png";
    public static String history = "menu_history.png";
    public static String inviteRebate = "menu_invite_rebate.png";
    public static String moneyDeal = "menu_money_deal.png";
    public static String myPending = "menu_my_pending.png";
    public static String myPosition = "menu_my_position.png";
    public static String pendingDeal = "menu_pending_deal.png";
    public static String profitDeal = "menu_profit_deal.png";
    public static String profitToday = "menu_profit_today.png";
    public static String realTimeTracking = "menu_real_time_tracking.png";
    public static String riskAssessment = "menu_risk_assessment.png";
    public static String tradeDemo = "menu_trade_demo.png";
    public static String userProperty = "menu_user_property.png";
    public static String verified = "menu_verified.png";
    public static String warning = "menu_warning.png";
}
