/*
 * Named int identifiers grouped under a V5 prefix, exposed as public static final fields so other
 * code can refer to them by name.
 */
package unnamed;

public final class ThemeResourceIds {
    /**
     * Fields initialized with literals are compile-time constants, so their values are copied into
     * referencing classes, and any change requires recompiling that code.
     */
    public static final int V5 = 2131689472;
    public static final int V5_Animation = 2131689540;
    public static final int V5_Animation_Dialog = 2131689541;
    public static final int V5_Preference = 2131689532;
    public static final int V5_Preference_Category = 2131689536;
    public static final int V5_Preference_CheckBoxPreference = 2131689533;
    public static final int V5_Preference_Information = 2131689535;
    public static final int V5_Preference_PreferenceScreen = 2131689534;
    public static final int V5_TextAppearance = 2131689473;
    public static final int V5_TextAppearance_Button = 2131689486;
    public static final int V5_TextAppearance_Button_Warn = 2131689487;
    public static final int V5_TextAppearance_DialogTitle = 2131689494;
    public static final int V5_TextAppearance_EditText = 2131689485;
    public static final int V5_TextAppearance_Inverse = 2131689474;
    public static final int V5_TextAppearance_Label = 2131689495;
    public static final int V5_TextAppearance_Large = 2131689475;
    public static final int V5_TextAppearance_Large_Inverse = 2131689476;
    public static final int V5_TextAppearance_List = 2131689491;
    public static final int V5_TextAppearance_List_Primary = 2131689492;
    public static final int V5_TextAppearance_List_Secondary = 2131689493;
    public static final int V5_TextAppearance_Medium = 2131689477;
    public static final int V5_TextAppearance_Medium_Inverse = 2131689478;
    public static final int V5_TextAppearance_MenuList = 2131689490;
    public static final int V5_TextAppearance_PreferenceCategory = 2131689488;
    public static final int V5_TextAppearance_PreferenceList = 2131689489;
    public static final int V5_TextAppearance_Small = 2131689479;
    public static final int V5_TextAppearance_Small_Inverse = 2131689480;
    public static final int V5_TextAppearance_TabIndicator = 2131689484;
    public static final int V5_TextAppearance_Title = 2131689481;
    public static final int V5_TextAppearance_Title_Medium = 2131689482;
    public static final int V5_TextAppearance_Title_Medium_Secondary = 2131689483;
    public static final int V5_Theme = 2131689549;
    public static final int V5_Theme_Light = 2131689550;
    public static final int V5_Theme_Light_ActionBar_NoTitle = 2131689555;
    public static final int V5_Theme_Light_Dialog = 2131689552;
    public static final int V5_Theme_Light_Dialog_NoTitle = 2131689553;
    public static final int V5_Theme_Light_Settings = 2131689551;
    public static final int V5_Theme_NoDisplay = 2131689554;
    public static final int V5_Widget = 2131689496;
    public static final int V5_Widget_ActionBar = 2131689543;
    public static final int V5_Widget_ActionBar_NoTitle = 2131689544;
    public static final int V5_Widget_ActionBar_Split = 2131689545;
    public static final int V5_Widget_ActionBar_TabBar = 2131689546;
    public static final int V5_Widget_ActionBar_TabText = 2131689548;
    public static final int V5_Widget_ActionBar_TabView = 2131689547;
    public static final int V5_Widget_BottomBar = 2131689502;
    public static final int V5_Widget_BottomBar_TopLine = 2131689503;
    public static final int V5_Widget_Button = 2131689511;
    public static final int V5_Widget_ButtonBar = 2131689538;
    public static final int V5_Widget_Button_Dialog = 2131689519;
    public static final int V5_Widget_Button_First = 2131689513;
    public static final int V5_Widget_Button_Last = 2131689514;
    public static final int V5_Widget_Button_NegativeWarn = 2131689515;
    public static final int V5_Widget_Button_NegativeWarn_Single = 2131689516;
    public static final int V5_Widget_Button_PositiveWarn = 2131689517;
    public static final int V5_Widget_Button_PositiveWarn_Single = 2131689518;
    public static final int V5_Widget_Button_Single = 2131689512;
    public static final int V5_Widget_CompoundButton = 2131689508;
    public static final int V5_Widget_CompoundButton_CheckBox = 2131689509;
    public static final int V5_Widget_CompoundButton_RadioButton = 2131689510;
    public static final int V5_Widget_DialogTitle = 2131689537;
    public static final int V5_Widget_DropDownItem = 2131689529;
    public static final int V5_Widget_DropDownItem_Spinner = 2131689530;
    public static final int V5_Widget_EditText = 2131689501;
    public static final int V5_Widget_ListPopupWindow = 2131689531;
    public static final int V5_Widget_ListView = 2131689504;
    public static final int V5_Widget_ListView_DropDown = 2131689505;
    public static final int V5_Widget_ListView_Item = 2131689506;
    public static final int V5_Widget_ListView_Item_DoubleLine = 2131689507;
    public static final int V5_Widget_PopupMenu = 2131689539;
    public static final int V5_Widget_ProgressBar = 2131689520;
    public static final int V5_Widget_ProgressBar_Horizontal = 2131689523;
    public static final int V5_Widget_ProgressBar_Large = 2131689521;
    public static final int V5_Widget_ProgressBar_Small = 2131689522;
    /**
     * Declared blank and assigned in the static block, so unlike the other fields it is not a
     * compile-time constant and references read it when this class initializes.
     */
    public static final int V5_Widget_SlidingButton;
    public static final int V5_Widget_Spinner = 2131689524;
    public static final int V5_Widget_Spinner_DropDown = 2131689525;
    public static final int V5_Widget_Tab = 2131689499;
    public static final int V5_Widget_TabIndicator = 2131689497;
    public static final int V5_Widget_TabIndicatorArrow = 2131689500;
    public static final int V5_Widget_TabIndicator_NoTitle = 2131689498;
    public static final int V5_Widget_TextView = 2131689526;
    public static final int V5_Widget_TextView_ListSeparator = 2131689528;
    public static final int V5_Widget_TextView_SpinnerItem = 2131689527;

    static {
        // A blank static final must be assigned exactly once in a static initializer, or the class
        // will not compile.
        V5_Widget_SlidingButton = 2131689542;
    }
}
