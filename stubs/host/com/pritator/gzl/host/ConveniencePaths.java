/*
 * Backend stand-in paths of the convenience services: the weather query and the server's
 * own pages that the convenience web views load (ConvenienceServiceCommon's server addresses).
 */
package com.pritator.gzl.host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ConveniencePaths {

    static void register() {
        Backend.register("/Integration_jl/common/getWeather", ConveniencePaths::getWeather);
        Backend.addData("/com/pritator/gzl/host/backend-convenience.json");
        // 政务导航: links to the city's government sites (outside addresses: the web view is asked
        // to load them when tapped)
        Backend.page("/sisp/governnavi/governnavi.html", html("政务导航",
                "<li><a href=\"http://www.jlcity.gov.cn/\">市政府门户</a></li>"
                        + "<li><a href=\"http://rsj.jlcity.gov.cn/\">人力资源和社会保障局</a></li>"
                        + "<li><a href=\"http://edu.jlcity.gov.cn/\">教育局</a></li>"
                        + "<li><a href=\"http://mzj.jlcity.gov.cn/\">民政局</a></li>"
                        + "<li><a href=\"http://www.jlgjj.gov.cn/\">公积金</a></li>"));
        Backend.page("/sisp/electrcarduse/electrcarduse.html", html("电子证照",
                "<li>电子社保卡可在本市定点医院、药店出示使用。</li>"
                        + "<li>出示前请先在“电子社保卡”中完成签发。</li>"));
    }

    private static String html(String title, String items) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1><ul>" + items + "</ul></body></html>";
    }

    /**
     * /Integration_jl/common/getWeather: body GetWeatherParam {channelcode, city, citypy}; answers
     * the city's weather from state.weather, or fails "201" for a missing or unknown city.
     */
    static JsonElement getWeather(Backend.Request r, JsonObject state) {
        String city = r.param("city");
        if (city == null || city.trim().isEmpty()) {
            return Backend.fail("201", "城市不能为空");
        }
        JsonObject weather = state.getAsJsonObject("weather");
        JsonElement today = weather == null ? null : weather.get(city.trim());
        if (today == null || !today.isJsonObject()) {
            return Backend.fail("201", "暂无" + city.trim() + "的天气信息");
        }
        return Backend.ok(today);
    }

    private ConveniencePaths() {
    }
}
