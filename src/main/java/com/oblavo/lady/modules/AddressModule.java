/*
 * Loads the province, city and district address data bundled in the app's assets and exposes it as
 * Dagger singletons, together with views built from it. providesLocalProvinceList reads
 * province.json for the province list, then uses city.json and area.json, which are keyed by
 * parent id, to attach each province's cities and each city's areas. That list is the input to the
 * three other address providers: one reshapes it into AddressPicker model objects, and two return
 * Functions that translate a three-element [province, city, area] list between names and ids. The
 * province list must load before any of them can produce a result.
 */
package com.oblavo.lady.modules;

import android.app.Application;

import cn.qqtheme.framework.picker.AddressPicker;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.oblavo.lady.entities.preload.Area;
import com.oblavo.lady.entities.preload.City;
import com.oblavo.lady.entities.preload.Province;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import java8.util.function.Function;
import java8.util.function.Predicate;
import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import javax.inject.Named;
import javax.inject.Singleton;

/**
 * 用来管理省市区三级联动的地址信息的Module
 */

@Module
public class AddressModule {

    /**
     * Supplies the AssetManager that opens the three JSON files, and is also handed out unchanged
     * by providesApplication.
     */
    private Application mApplication;

    public AddressModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application providesApplication() {
        return mApplication;
    }

    @Singleton
    @Provides
    List<Province> providesLocalProvinceList() {
        Gson gson = new Gson();
        // One parser instance is reused for all three files; each parse call reads its own
        // JsonReader in full.
        JsonParser jsonParser = new JsonParser();
        List<Province> provinceList;

        try {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(
                    mApplication.getAssets().open("address/province.json"), "UTF-8"));
            JsonElement jsonElement = jsonParser.parse(jsonReader);
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Expects a top-level object whose "provinces" member is an array that Gson can map
            // onto Province objects.
            JsonArray provinceArray = jsonObject.getAsJsonArray("provinces");
            provinceList = gson.fromJson(provinceArray,
                    new TypeToken<ArrayList<Province>>(){}.getType());
        } catch (JsonIOException | JsonSyntaxException | IOException e) {
            e.printStackTrace();
            // If province.json cannot be opened or parsed, the city and area phase is skipped and
            // the provider yields null instead of a list.
            return null;
        }

        // Second phase: both files are objects keyed by parent id. For example, a province with id
        // p1 receives the array stored under "p1" in city.json, and each of those cities, say c1,
        // receives area.json's "c1" array.
        try {
            JsonReader jsonReader = new JsonReader(new InputStreamReader(
                    mApplication.getAssets().open("address/city.json"), "UTF-8"));
            JsonElement jsonElement = jsonParser.parse(jsonReader);
            JsonObject jsonObject = jsonElement.getAsJsonObject();

            JsonReader areaJsonReader = new JsonReader(new InputStreamReader(
                    mApplication.getAssets().open("address/area.json"), "UTF-8"));
            JsonElement areaJsonElement = jsonParser.parse(areaJsonReader);
            JsonObject areaJsonObject = areaJsonElement.getAsJsonObject();

            for (Province province : provinceList) {
                String provinceId = province.id;
                // A province or city whose id has no key in the file is skipped, so its mCities or
                // mAreas field is not assigned here.
                if (jsonObject.has(provinceId)) {
                    JsonArray cityArray = jsonObject.getAsJsonArray(provinceId);
                    province.mCities = gson.fromJson(cityArray,
                            new TypeToken<ArrayList<City>>(){}.getType());
                    for (City city : province.mCities) {
                        String cityId = city.id;
                        if (areaJsonObject.has(cityId)) {
                            JsonArray areaArray = areaJsonObject.getAsJsonArray(cityId);
                            city.mAreas = gson.fromJson(areaArray,
                                    new TypeToken<ArrayList<Area>>(){}.getType());
                        }
                    }
                }
            }
        } catch (IOException e) {
            // Only IOException is caught in this phase, so the list is still returned, carrying
            // whatever cities and areas were attached before the failure.
            e.printStackTrace();
        }

        return provinceList;
    }

    /**
     * 根据本地的Province List进行格式转换，最终得到一个可直接用于AddressPicker的
     * 省（或城市、区县等）信息列表
     */
    @Singleton
    @Provides
    List<AddressPicker.Province> provideAddressPickerProvinceList(List<Province> provinceList) {
        // The capacity of 34 is only a sizing hint; the list grows if there are more provinces.
        List<AddressPicker.Province> data = new ArrayList<>(34);

        for (Province rawProvince : provinceList) {
            AddressPicker.Province provinceToAdd = new AddressPicker.Province();
            provinceToAdd.setAreaId(rawProvince.id);
            provinceToAdd.setAreaName(rawProvince.name);
            List<AddressPicker.City> cities = new ArrayList<>();
            // A province without loaded cities still goes into the result, but setCities is never
            // called for it.
            if (rawProvince.mCities != null) {
                for (City rawCity : rawProvince.mCities) {
                    AddressPicker.City cityToAdd = new AddressPicker.City();
                    cityToAdd.setAreaId(rawCity.id);
                    cityToAdd.setAreaName(rawCity.name);
                    List<AddressPicker.County> areas = new ArrayList<>();
                    // Unlike mCities, mAreas is not checked for null here, so every city that
                    // reaches this loop must already have its areas loaded.
                    for (Area rawArea : rawCity.mAreas) {
                        AddressPicker.County areaToAdd = new AddressPicker.County();
                        areaToAdd.setAreaId(rawArea.id);
                        areaToAdd.setAreaName(rawArea.name);
                        areas.add(areaToAdd);
                    }
                    cityToAdd.setCounties(areas);
                    cities.add(cityToAdd);
                }
                provinceToAdd.setCities(cities);
            }
            data.add(provinceToAdd);
        }

        return data;
    }

    /**
     * 注意Function的泛型，参数列表为String类型的List，返回值也是String类型的List。
     * provinceName及其对应的id存在index为0的List里，cityName及其它的id存在index为1的List里，
     * areaName及其对应的id存在index为2的List里。
     * 市或区县为空或无法匹配时，对应位置填入省份的id。
     */
    @Singleton
    @Provides
    @Named("AddressFromNameToIdConverter")
    Function<List<String>, List<String>> provideAddressFromNameToIdConverter(final List<Province> provinceList) {
        // The function reads indexes 0, 1 and 2 of nameList, so the input must hold at least three
        // entries, using empty strings for missing levels. The output always has exactly three
        // ids.
        return new Function<List<String>, List<String>>() {
            @Override
            public List<String> apply(List<String> nameList) {

                List<String> idList = new ArrayList<>();
                Province toMatchProvince;
                City toMatchCity;
                Area toMatchArea;
                // get matched province id
                // 获取省份对应的ID
                final String provinceName = nameList.get(0);
                // Takes the first province whose name equals the input exactly. If none matches,
                // get(0) on the empty collected list throws IndexOutOfBoundsException.
                toMatchProvince = StreamSupport.stream(provinceList)
                        .filter(new Predicate<Province>() {
                            @Override
                            public boolean test(Province province) {
                                return provinceName.equals(province.name);
                            }
                        }).collect(Collectors.toList()).get(0);

                idList.add(toMatchProvince.id);
                // get matched city id
                // 得到市级的id
                final String cityName = nameList.get(1);
                List<City> cityList = toMatchProvince.mCities;
                // An empty city name, or a province with no cities, puts the province id in slot 1
                // and leaves toMatchCity null. That null also sends the area slot to the province
                // id, so the names [P, "", D] become [pid, pid, pid].
                if (!cityName.isEmpty() && cityList != null) {
                    toMatchCity = StreamSupport.stream(cityList)
                            .filter(new Predicate<City>() {
                                @Override
                                public boolean test(City city) {
                                    return cityName.equals(city.name);
                                }
                            }).findFirst().orElse(null);
                    idList.add(toMatchCity != null ? toMatchCity.id : toMatchProvince.id);
                } else {
                    idList.add(toMatchProvince.id);
                    toMatchCity = null;
                }
                // get matched area id
                // 得到区、县的id
                final String areaName = nameList.get(2);
                // The area is looked up only under the matched city. A blank name, an unmatched
                // city or a city without areas all fall back to the province id.
                if (!areaName.isEmpty() && toMatchCity != null && toMatchCity.mAreas != null) {
                    toMatchArea = StreamSupport.stream(toMatchCity.mAreas)
                            .filter(new Predicate<Area>() {
                                @Override
                                public boolean test(Area area) {
                                    return areaName.equals(area.name);
                                }
                            }).findFirst().orElse(null);
                    idList.add(toMatchArea != null ? toMatchArea.id : toMatchProvince.id);
                } else {
                    idList.add(toMatchProvince.id);
                }

                return idList;
            }
        };
    }

    /**
     * 注意Function的泛型，参数列表为String类型的List，返回值也是String类型的List。
     * provinceId及其对应的name存在index为0的List里，cityId及其它的name存在index为1的List里，
     * areaId及其对应的name存在index为2的List里。
     * 市或区县为空或无法匹配时，对应位置填入省份的name。
     */
    @Singleton
    @Provides
    @Named("AddressFromIdToNameConverter")
    Function<List<String>, List<String>> provideAddressFromIdToNameConverter(final List<Province> provinceList) {
        return new Function<List<String>, List<String>>() {
            @Override
            public List<String> apply(List<String> idList) {

                List<String> nameList = new ArrayList<>();
                Province toMatchProvince;
                City toMatchCity;
                Area toMatchArea;
                // get matched province name
                // 获取省份对应的Name
                final String provinceId = idList.get(0);
                // This mirrors the name-to-id converter but matches on id. An unknown province id
                // makes get(0) throw IndexOutOfBoundsException.
                toMatchProvince = StreamSupport.stream(provinceList)
                        .filter(new Predicate<Province>() {
                            @Override
                            public boolean test(Province province) {
                                return provinceId.equals(province.id);
                            }
                        }).collect(Collectors.toList()).get(0);
                nameList.add(toMatchProvince.name);
                // get matched city name
                // 得到市级Name
                final String cityId = idList.get(1);
                List<City> cityList = toMatchProvince.mCities;
                // An empty or unmatched city id yields the province name in slot 1. An empty city
                // id also clears toMatchCity, so slot 2 gets the province name too.
                if (!cityId.isEmpty() && cityList != null) {
                    toMatchCity = StreamSupport.stream(cityList)
                            .filter(new Predicate<City>() {
                                @Override
                                public boolean test(City city) {
                                    return cityId.equals(city.id);
                                }
                            }).findFirst().orElse(null);
                    nameList.add(toMatchCity != null ? toMatchCity.name : toMatchProvince.name);
                } else {
                    nameList.add(toMatchProvince.name);
                    toMatchCity = null;
                }
                // get matched area name
                // 得到区、县的Name
                final String areaId = idList.get(2);
                // The area id is searched only within the matched city's areas. When there is no
                // match, the province name fills slot 2.
                if (!areaId.isEmpty() && toMatchCity != null && toMatchCity.mAreas != null) {
                    toMatchArea = StreamSupport.stream(toMatchCity.mAreas)
                            .filter(new Predicate<Area>() {
                                @Override
                                public boolean test(Area area) {
                                    return areaId.equals(area.id);
                                }
                            }).findFirst().orElse(null);
                    nameList.add(toMatchArea != null ? toMatchArea.name : toMatchProvince.name);
                } else {
                    nameList.add(toMatchProvince.name);
                }

                return nameList;
            }
        };
    }
}
