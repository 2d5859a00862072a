/*
 * Connects layout resources to the binding classes that wrap their views, and holds a small table
 * of binding-field names. getLayoutId turns a root view tag such as "layout/item_order_0" into an
 * R.layout id. getDataBinder takes such an id and calls the static bind method of the matching
 * binding class. convertBrIdToString maps a small integer id to a name in the array held by the
 * nested InnerBrLookup class. That array is the only shared state. The JVM builds it the first
 * time InnerBrLookup is touched, and nothing in the class writes to it afterwards.
 */
package android.databinding;

import android.view.View;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ActivityFaqBinding;
import com.sydedex.app.databinding.ActivityFragmentWithToolbarLineBinding;
import com.sydedex.app.databinding.ActivityNetErrorBinding;
import com.sydedex.app.databinding.ActivitySearchBinding;
import com.sydedex.app.databinding.ActivityUserInfoBinding;
import com.sydedex.app.databinding.AddressAddBinding;
import com.sydedex.app.databinding.ArtDescDetailBinding;
import com.sydedex.app.databinding.ArtDetailBinding;
import com.sydedex.app.databinding.ArtWallShareBinding;
import com.sydedex.app.databinding.ArtistCommentBinding;
import com.sydedex.app.databinding.ArtistDetailBinding;
import com.sydedex.app.databinding.CategoryTagsBinding;
import com.sydedex.app.databinding.CommentOrderBinding;
import com.sydedex.app.databinding.CommonListBinding;
import com.sydedex.app.databinding.CommonListLayoutBinding;
import com.sydedex.app.databinding.CommonToolbarBindingBinding;
import com.sydedex.app.databinding.FragmentArtArtistBinding;
import com.sydedex.app.databinding.FragmentContainerBinding;
import com.sydedex.app.databinding.FragmentMainBinding;
import com.sydedex.app.databinding.InviteCouponBinding;
import com.sydedex.app.databinding.ItemArtAuthorInfoBinding;
import com.sydedex.app.databinding.ItemArtInfoBinding;
import com.sydedex.app.databinding.ItemArtPropertyBinding;
import com.sydedex.app.databinding.ItemArtWarmPromptBinding;
import com.sydedex.app.databinding.ItemArtistHorizontalBinding;
import com.sydedex.app.databinding.ItemCardArtBinding;
import com.sydedex.app.databinding.ItemCategoryBinding;
import com.sydedex.app.databinding.ItemConfirmOrderAddressBinding;
import com.sydedex.app.databinding.ItemConfirmOrderBinding;
import com.sydedex.app.databinding.ItemConfirmOrderNoteBinding;
import com.sydedex.app.databinding.ItemCoverBinding;
import com.sydedex.app.databinding.ItemFeaturedBinding;
import com.sydedex.app.databinding.ItemFeaturedSubBinding;
import com.sydedex.app.databinding.ItemHomeLikeBinding;
import com.sydedex.app.databinding.ItemHomeLikeSubBinding;
import com.sydedex.app.databinding.ItemOrderBinding;
import com.sydedex.app.databinding.ItemOrderDetailProductBinding;
import com.sydedex.app.databinding.ItemShoppingCartBinding;
import com.sydedex.app.databinding.ItemTagsBinding;
import com.sydedex.app.databinding.MainProductBinding;
import com.sydedex.app.databinding.MessageCenterListBinding;
import com.sydedex.app.databinding.MyOrderListBinding;
import com.sydedex.app.databinding.MyOrdersFragmentBinding;
import com.sydedex.app.databinding.OrderAddBinding;
import com.sydedex.app.databinding.OrderPayBinding;
import com.sydedex.app.databinding.SearchResultBinding;
import com.sydedex.app.databinding.SearchResultGroupBinding;
import com.sydedex.app.databinding.ShoppingCartBinding;
import com.sydedex.app.databinding.ShoppingListBinding;
import com.sydedex.app.databinding.TabMyOrdersBinding;
import com.sydedex.app.databinding.ToolbarSearchLayoutBinding;
import com.sydedex.app.databinding.UserAlbumBinding;
import com.sydedex.app.databinding.UserLoginBinding;
import com.sydedex.app.databinding.UserPanelBinding;
import com.sydedex.app.databinding.UserSingleUpdateBinding;
import com.sydedex.app.databinding.WillListBinding;

/**
 * The class is package-private and has no instance fields, so every instance behaves the same. The
 * ids that getLayoutId returns are the same R.layout constants that getDataBinder switches on, so
 * a layout must appear in both methods to be found from a tag and then bound.
 */
class DataBinderMapper {

    /**
     * A holder class: the JVM runs its static initializer only when sKeys is first read, which
     * here happens in convertBrIdToString. Java class initialization is thread-safe, so concurrent
     * first calls all see the finished array.
     */
    private static class InnerBrLookup {

        /**
         * The array index is the id that convertBrIdToString takes. Slot 0 holds "_all" and slot 1
         * holds "art". The array length is the exclusive upper bound for valid ids.
         */
        static String[] sKeys;

        static {
            // The array is sized to exactly the number of names. Adding a name means raising this
            // size and writing the new slot, or the bounds check in convertBrIdToString will
            // reject the new id.
            String[] keys = new String[2];
            keys[0] = "_all";
            keys[1] = "art";
            sKeys = keys;
        }
    }

    /**
     * Compile-time int constant with the value 14. Because it is static final and primitive, Java
     * inlines it into any code that reads it.
     */
    static final int TARGET_MIN_SDK = 14;

    /**
     * Empty constructor: there is no per-instance state to set up, so creating several mappers
     * costs nothing and gives identical results.
     */
    public DataBinderMapper() {
    }

    /**
     * Picks the binding class by comparing layoutId with each R.layout constant and passes view
     * and bindingComponent to that class's static bind unchanged. For example, R.layout.item_order
     * goes to ItemOrderBinding.bind(view, bindingComponent). Any id without a case, including the
     * 0 that getLayoutId returns for an unknown tag, reaches the final return null, so callers
     * must check for null.
     */
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // Switch labels must be compile-time constants, so every R.layout field used here has to
        // be a constant at compile time. Two cases cannot share the same numeric id.
        switch(layoutId) {
            case R.layout.activity_address_add_layout :
                return AddressAddBinding.bind(view, bindingComponent);
            case R.layout.activity_art_description_layout :
                return ArtDescDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_art_wall_share_layout :
                return ArtWallShareBinding.bind(view, bindingComponent);
            case R.layout.activity_artist_detail_layout :
                return ArtistDetailBinding.bind(view, bindingComponent);
            case R.layout.activity_category_tag_layout :
                return CategoryTagsBinding.bind(view, bindingComponent);
            case R.layout.activity_faq_layout :
                return ActivityFaqBinding.bind(view, bindingComponent);
            // Binding class names do not follow the layout names. This layout maps to
            // FragmentContainerBinding, while the layout with the "_line" suffix below maps to
            // ActivityFragmentWithToolbarLineBinding. Check the table rather than deriving a class
            // from the file name.
            case R.layout.activity_fragment_with_toolbar :
                return FragmentContainerBinding.bind(view, bindingComponent);
            case R.layout.activity_fragment_with_toolbar_line :
                return ActivityFragmentWithToolbarLineBinding.bind(view, bindingComponent);
            case R.layout.activity_net_error_layout :
                return ActivityNetErrorBinding.bind(view, bindingComponent);
            case R.layout.activity_order_add_layout :
                return OrderAddBinding.bind(view, bindingComponent);
            case R.layout.activity_pay_layout :
                return OrderPayBinding.bind(view, bindingComponent);
            case R.layout.activity_search_layout :
                return ActivitySearchBinding.bind(view, bindingComponent);
            case R.layout.activity_search_result :
                return SearchResultBinding.bind(view, bindingComponent);
            case R.layout.activity_search_to_group_activity :
                return SearchResultGroupBinding.bind(view, bindingComponent);
            case R.layout.activity_shopping_cart_layout :
                return ShoppingCartBinding.bind(view, bindingComponent);
            case R.layout.activity_user_info_layout :
                return ActivityUserInfoBinding.bind(view, bindingComponent);
            case R.layout.activity_user_login_layout :
                return UserLoginBinding.bind(view, bindingComponent);
            // Two similar list layouts bind to different classes: common_list_layout gets
            // CommonListLayoutBinding, and common_title_list_layout on the next case gets
            // CommonListBinding. Swapping them would give a binding whose fields do not match the
            // view tree.
            case R.layout.common_list_layout :
                return CommonListLayoutBinding.bind(view, bindingComponent);
            case R.layout.common_title_list_layout :
                return CommonListBinding.bind(view, bindingComponent);
            case R.layout.common_toolbar_binding :
                return CommonToolbarBindingBinding.bind(view, bindingComponent);
            case R.layout.fragment_art_artist_layout :
                return FragmentArtArtistBinding.bind(view, bindingComponent);
            // The layout name ends in "2", but the class is ArtDetailBinding. Other layouts with a
            // numeric suffix, such as item_art_warm_prompt2 and fragment_main3_layout, also bind
            // to classes without that digit.
            case R.layout.fragment_art_detail_layout2 :
                return ArtDetailBinding.bind(view, bindingComponent);
            case R.layout.fragment_artist_comment_layout :
                return ArtistCommentBinding.bind(view, bindingComponent);
            case R.layout.fragment_comment_order_layout :
                return CommentOrderBinding.bind(view, bindingComponent);
            case R.layout.fragment_main3_layout :
                return FragmentMainBinding.bind(view, bindingComponent);
            case R.layout.fragment_main_product_layout :
                return MainProductBinding.bind(view, bindingComponent);
            case R.layout.fragment_message_center_layout2 :
                return MessageCenterListBinding.bind(view, bindingComponent);
            case R.layout.fragment_share_coupon_layout :
                return InviteCouponBinding.bind(view, bindingComponent);
            case R.layout.fragment_shopping_cart_layout :
                return ShoppingListBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_account_panel :
                return UserPanelBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_album_layout :
                return UserAlbumBinding.bind(view, bindingComponent);
            case R.layout.fragment_user_single_update :
                return UserSingleUpdateBinding.bind(view, bindingComponent);
            case R.layout.framgent_order_list_layout :
                return MyOrderListBinding.bind(view, bindingComponent);
            case R.layout.framgent_will_list_layout :
                return WillListBinding.bind(view, bindingComponent);
            case R.layout.item_art_basic_info :
                return ItemArtInfoBinding.bind(view, bindingComponent);
            case R.layout.item_art_detail_author_info :
                return ItemArtAuthorInfoBinding.bind(view, bindingComponent);
            case R.layout.item_art_property_layout :
                return ItemArtPropertyBinding.bind(view, bindingComponent);
            case R.layout.item_art_warm_prompt2 :
                return ItemArtWarmPromptBinding.bind(view, bindingComponent);
            case R.layout.item_artists_horizontal :
                return ItemArtistHorizontalBinding.bind(view, bindingComponent);
            // Both horizontal art item layouts bind to the ItemHomeLike classes: the plain layout
            // to ItemHomeLikeBinding and the "_sub" layout to ItemHomeLikeSubBinding.
            case R.layout.item_arts_horizontal :
                return ItemHomeLikeBinding.bind(view, bindingComponent);
            case R.layout.item_arts_horizontal_sub :
                return ItemHomeLikeSubBinding.bind(view, bindingComponent);
            case R.layout.item_card_art :
                return ItemCardArtBinding.bind(view, bindingComponent);
            case R.layout.item_confirm_order :
                return ItemConfirmOrderBinding.bind(view, bindingComponent);
            case R.layout.item_confirm_order_address :
                return ItemConfirmOrderAddressBinding.bind(view, bindingComponent);
            case R.layout.item_confirm_order_note :
                return ItemConfirmOrderNoteBinding.bind(view, bindingComponent);
            case R.layout.item_home_category_sub :
                return ItemCategoryBinding.bind(view, bindingComponent);
            case R.layout.item_home_featured :
                return ItemFeaturedBinding.bind(view, bindingComponent);
            case R.layout.item_home_featured_sub :
                return ItemFeaturedSubBinding.bind(view, bindingComponent);
            case R.layout.item_main_product_cover :
                return ItemCoverBinding.bind(view, bindingComponent);
            case R.layout.item_main_product_tags :
                return ItemTagsBinding.bind(view, bindingComponent);
            case R.layout.item_order :
                return ItemOrderBinding.bind(view, bindingComponent);
            case R.layout.item_order_detail_product_info :
                return ItemOrderDetailProductBinding.bind(view, bindingComponent);
            case R.layout.item_shopping_cart :
                return ItemShoppingCartBinding.bind(view, bindingComponent);
            case R.layout.my_orders_fragment_layout :
                return MyOrdersFragmentBinding.bind(view, bindingComponent);
            case R.layout.tab_my_orders_layout :
                return TabMyOrdersBinding.bind(view, bindingComponent);
            case R.layout.toolbar_search_layout :
                return ToolbarSearchLayoutBinding.bind(view, bindingComponent);
        }
        // Reached when no case matched. No exception is thrown for an unknown layout, so the only
        // signal to the caller is the null result.
        return null;
    }

    /**
     * This overload, for a layout whose binding covers several root views, returns null for every
     * argument. A caller passing an array of views gets no binding for any layout id.
     */
    ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Turns a view tag into a layout id, or returns 0 when the tag is null or matches no known
     * text. Each tag has the form "layout/" + layout file name + "_0". For example,
     * "layout/item_order_0" lands on its hash case, passes equals and returns R.layout.item_order.
     * The string "layout/item_order_1" can never pass that equals, so it ends at return 0.
     */
    int getLayoutId(String tag) {
        // Checked before hashCode, which would throw NullPointerException on null. Returning 0
        // works as "not found" because Android resource ids are never 0, and getDataBinder has no
        // case for it.
        if (tag == null) {
            return 0;
        }
        // Switch on the hash first, then confirm with equals to rule out collisions.
        final int code = tag.hashCode();
        // The case labels are listed in ascending numeric order and each one holds a single
        // expected string. If a new tag ever had the same hash as an existing one, both equals
        // checks would have to go in one case, because Java rejects duplicate case labels.
        switch(code) {
            case -1974379416: {
                // Note the "_0" suffix after the layout name, which itself ends in "2". The
                // comparison is exact and case-sensitive, so a tag with any other suffix or letter
                // case falls through to break.
                if(tag.equals("layout/item_art_warm_prompt2_0")) {
                    return R.layout.item_art_warm_prompt2;
                }
                // Each break sends a hash match that fails equals to the return 0 after the
                // switch, not into the next case. Without it, execution would fall through and
                // could return an unrelated layout id.
                break;
            }
            case -1911892655: {
                if(tag.equals("layout/tab_my_orders_layout_0")) {
                    return R.layout.tab_my_orders_layout;
                }
                break;
            }
            case -1792949481: {
                if(tag.equals("layout/activity_fragment_with_toolbar_0")) {
                    return R.layout.activity_fragment_with_toolbar;
                }
                break;
            }
            case -1671737623: {
                if(tag.equals("layout/item_home_category_sub_0")) {
                    return R.layout.item_home_category_sub;
                }
                break;
            }
            case -1632153063: {
                if(tag.equals("layout/item_home_featured_sub_0")) {
                    return R.layout.item_home_featured_sub;
                }
                break;
            }
            case -1619867345: {
                if(tag.equals("layout/item_artists_horizontal_0")) {
                    return R.layout.item_artists_horizontal;
                }
                break;
            }
            case -1590418863: {
                // As in getDataBinder, the tag text uses the layout file name exactly, digit
                // suffix included, so "layout/fragment_art_detail_layout2_0" is the only string
                // that yields this id.
                if(tag.equals("layout/fragment_art_detail_layout2_0")) {
                    return R.layout.fragment_art_detail_layout2;
                }
                break;
            }
            case -1560718543: {
                if(tag.equals("layout/fragment_message_center_layout2_0")) {
                    return R.layout.fragment_message_center_layout2;
                }
                break;
            }
            case -1513473043: {
                if(tag.equals("layout/fragment_shopping_cart_layout_0")) {
                    return R.layout.fragment_shopping_cart_layout;
                }
                break;
            }
            case -1508538727: {
                if(tag.equals("layout/fragment_user_account_panel_0")) {
                    return R.layout.fragment_user_account_panel;
                }
                break;
            }
            case -1421130207: {
                if(tag.equals("layout/item_shopping_cart_0")) {
                    return R.layout.item_shopping_cart;
                }
                break;
            }
            case -1417735949: {
                if(tag.equals("layout/item_art_basic_info_0")) {
                    return R.layout.item_art_basic_info;
                }
                break;
            }
            case -1352274954: {
                if(tag.equals("layout/fragment_comment_order_layout_0")) {
                    return R.layout.fragment_comment_order_layout;
                }
                break;
            }
            case -1325310118: {
                if(tag.equals("layout/activity_search_result_0")) {
                    return R.layout.activity_search_result;
                }
                break;
            }
            case -1184224989: {
                if(tag.equals("layout/activity_user_info_layout_0")) {
                    return R.layout.activity_user_info_layout;
                }
                break;
            }
            case -1122962814: {
                if(tag.equals("layout/item_art_property_layout_0")) {
                    return R.layout.item_art_property_layout;
                }
                break;
            }
            case -1056978603: {
                if(tag.equals("layout/activity_order_add_layout_0")) {
                    return R.layout.activity_order_add_layout;
                }
                break;
            }
            case -1014347107: {
                if(tag.equals("layout/item_arts_horizontal_0")) {
                    return R.layout.item_arts_horizontal;
                }
                break;
            }
            case -969236619: {
                if(tag.equals("layout/fragment_user_album_layout_0")) {
                    return R.layout.fragment_user_album_layout;
                }
                break;
            }
            case -943881960: {
                if(tag.equals("layout/item_order_0")) {
                    return R.layout.item_order;
                }
                break;
            }
            case -870480866: {
                // This tag is the name of the toolbar layout tag a few cases above plus "_line".
                // The two strings have different hashes and sit in separate cases, so each
                // resolves to its own layout.
                if(tag.equals("layout/activity_fragment_with_toolbar_line_0")) {
                    return R.layout.activity_fragment_with_toolbar_line;
                }
                break;
            }
            case -837334835: {
                if(tag.equals("layout/fragment_art_artist_layout_0")) {
                    return R.layout.fragment_art_artist_layout;
                }
                break;
            }
            case -815338467: {
                if(tag.equals("layout/activity_pay_layout_0")) {
                    return R.layout.activity_pay_layout;
                }
                break;
            }
            case -619811752: {
                if(tag.equals("layout/item_home_featured_0")) {
                    return R.layout.item_home_featured;
                }
                break;
            }
            case -534057617: {
                if(tag.equals("layout/activity_faq_layout_0")) {
                    return R.layout.activity_faq_layout;
                }
                break;
            }
            case -489278746: {
                if(tag.equals("layout/common_title_list_layout_0")) {
                    return R.layout.common_title_list_layout;
                }
                break;
            }
            case -392165412: {
                if(tag.equals("layout/activity_artist_detail_layout_0")) {
                    return R.layout.activity_artist_detail_layout;
                }
                break;
            }
            case -390820061: {
                if(tag.equals("layout/common_toolbar_binding_0")) {
                    return R.layout.common_toolbar_binding;
                }
                break;
            }
            case -390688435: {
                if(tag.equals("layout/common_list_layout_0")) {
                    return R.layout.common_list_layout;
                }
                break;
            }
            case -319495430: {
                if(tag.equals("layout/activity_user_login_layout_0")) {
                    return R.layout.activity_user_login_layout;
                }
                break;
            }
            case -285534011: {
                if(tag.equals("layout/item_order_detail_product_info_0")) {
                    return R.layout.item_order_detail_product_info;
                }
                break;
            }
            case -221920551: {
                if(tag.equals("layout/item_main_product_cover_0")) {
                    return R.layout.item_main_product_cover;
                }
                break;
            }
            case -62888312: {
                if(tag.equals("layout/item_art_detail_author_info_0")) {
                    return R.layout.item_art_detail_author_info;
                }
                break;
            }
            case 185544492: {
                if(tag.equals("layout/item_card_art_0")) {
                    return R.layout.item_card_art;
                }
                break;
            }
            case 232818142: {
                // The "_sub" layout has its own tag string and case. A prefix match is never used,
                // so "layout/item_arts_horizontal_0" and "layout/item_arts_horizontal_sub_0"
                // cannot be confused.
                if(tag.equals("layout/item_arts_horizontal_sub_0")) {
                    return R.layout.item_arts_horizontal_sub;
                }
                break;
            }
            case 343206693: {
                if(tag.equals("layout/activity_art_description_layout_0")) {
                    return R.layout.activity_art_description_layout;
                }
                break;
            }
            case 408462745: {
                if(tag.equals("layout/item_confirm_order_0")) {
                    return R.layout.item_confirm_order;
                }
                break;
            }
            case 466173497: {
                if(tag.equals("layout/item_main_product_tags_0")) {
                    return R.layout.item_main_product_tags;
                }
                break;
            }
            case 907592782: {
                if(tag.equals("layout/activity_shopping_cart_layout_0")) {
                    return R.layout.activity_shopping_cart_layout;
                }
                break;
            }
            case 978674247: {
                if(tag.equals("layout/fragment_user_single_update_0")) {
                    return R.layout.fragment_user_single_update;
                }
                break;
            }
            case 1004853197: {
                // The string must copy the layout resource name letter for letter, as written in
                // R.layout, because equals compares every character. Renaming the layout file
                // means updating this string, its hash label and the getDataBinder case together.
                if(tag.equals("layout/framgent_will_list_layout_0")) {
                    return R.layout.framgent_will_list_layout;
                }
                break;
            }
            case 1028803789: {
                // Same prefix as the case above. Only the part after it tells the order list
                // layout from the other list layout, and the separate hash labels keep them in
                // different cases.
                if(tag.equals("layout/framgent_order_list_layout_0")) {
                    return R.layout.framgent_order_list_layout;
                }
                break;
            }
            case 1199397982: {
                if(tag.equals("layout/my_orders_fragment_layout_0")) {
                    return R.layout.my_orders_fragment_layout;
                }
                break;
            }
            case 1335917258: {
                if(tag.equals("layout/fragment_share_coupon_layout_0")) {
                    return R.layout.fragment_share_coupon_layout;
                }
                break;
            }
            case 1519168431: {
                if(tag.equals("layout/activity_address_add_layout_0")) {
                    return R.layout.activity_address_add_layout;
                }
                break;
            }
            case 1612031758: {
                if(tag.equals("layout/item_confirm_order_address_0")) {
                    return R.layout.item_confirm_order_address;
                }
                break;
            }
            case 1642142047: {
                if(tag.equals("layout/activity_net_error_layout_0")) {
                    return R.layout.activity_net_error_layout;
                }
                break;
            }
            case 1668995930: {
                if(tag.equals("layout/item_confirm_order_note_0")) {
                    return R.layout.item_confirm_order_note;
                }
                break;
            }
            case 1768681577: {
                if(tag.equals("layout/toolbar_search_layout_0")) {
                    return R.layout.toolbar_search_layout;
                }
                break;
            }
            case 1887996169: {
                if(tag.equals("layout/activity_art_wall_share_layout_0")) {
                    return R.layout.activity_art_wall_share_layout;
                }
                break;
            }
            case 1929262663: {
                if(tag.equals("layout/fragment_main_product_layout_0")) {
                    return R.layout.fragment_main_product_layout;
                }
                break;
            }
            case 1935018377: {
                if(tag.equals("layout/fragment_artist_comment_layout_0")) {
                    return R.layout.fragment_artist_comment_layout;
                }
                break;
            }
            case 1936638904: {
                if(tag.equals("layout/activity_search_to_group_activity_0")) {
                    return R.layout.activity_search_to_group_activity;
                }
                break;
            }
            case 1976830794: {
                if(tag.equals("layout/fragment_main3_layout_0")) {
                    return R.layout.fragment_main3_layout;
                }
                break;
            }
            case 1985367894: {
                if(tag.equals("layout/activity_category_tag_layout_0")) {
                    return R.layout.activity_category_tag_layout;
                }
                break;
            }
            case 2014184231: {
                if(tag.equals("layout/activity_search_layout_0")) {
                    return R.layout.activity_search_layout;
                }
                break;
            }
        }
        // Reached after a hash with no case or a hash match whose equals failed. Callers passing
        // this 0 on to getDataBinder get null back.
        return 0;
    }

    /**
     * Looks up the name stored at index id in InnerBrLookup.sKeys. For example, id 1 gives "art"
     * and id 0 gives "_all", while id 2 or id -1 gives null.
     */
    String convertBrIdToString(int id) {
        // The first read of sKeys here triggers the holder's static initializer. Checking both
        // ends avoids ArrayIndexOutOfBoundsException: a negative id or one at or past the array
        // length returns null instead of throwing.
        if (id < 0 || id >= InnerBrLookup.sKeys.length) {
            return null;
        }
        // Returns the array element directly. Strings are immutable, so callers cannot change the
        // table through the returned value.
        return InnerBrLookup.sKeys[id];
    }
}
