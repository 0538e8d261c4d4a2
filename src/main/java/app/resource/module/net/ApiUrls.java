package app.resource.module.net;

/**
 * 商家入驻的接口地址。BASE_URL 为空：地址是主站（ApiConfig 的 host）上的相对地址，OkHttps 发请求时补上主站。
 */
public final class ApiUrls {
    public static final String BASE_URL = "";
    /** 提交入驻资料，成功时 data 为 true */
    public static final String SUBMIT_URL = BASE_URL + "user/register/Enter";
}
