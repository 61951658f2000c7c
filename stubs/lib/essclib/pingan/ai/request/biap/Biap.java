/* Stand-in for the electronic social-security card SDK's page addresses (essclib.pingan.ai.request.biap), not served by any registry: only the members this app calls. */
package essclib.pingan.ai.request.biap;

/**
 * The SDK's pages. Each address is relative to the base address given to EsscSDK.init; the app
 * appends "?" and the signed parameters its backend made.
 */
public class Biap {

    private static final Biap INSTANCE = new Biap();

    private Biap() {
    }

    public static Biap getInstance() {
        return INSTANCE;
    }

    /** 首页：签发（申领）电子社保卡 */
    public String getMainUrl() {
        return "/essc/index";
    }

    /** 电子社保卡二维码 */
    public String getQrCode() {
        return "/essc/qrcode";
    }

    /** 核验电子社保卡密码 */
    public String getPwdValidate() {
        return "/essc/pwdvalidate";
    }

    /** 支付码 */
    public String getPayCode() {
        return "/essc/paycode";
    }

    /** 签名接口 */
    public String getSign() {
        return "/essc/sign";
    }
}
