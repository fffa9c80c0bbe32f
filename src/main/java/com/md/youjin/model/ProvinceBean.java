/*
 * Holds one province of a three-level region tree: the province, its cities, and each city's
 * areas, each with a name and an id. Gson fills the fields from the JSON keys name, id, city and
 * area, so renaming a field breaks parsing. Every level implements IPickerViewData by returning
 * its name, so lists of these beans can feed a picker's columns directly.
 */
package com.md.youjin.model;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * A province of assets/city.json (read with Gson) with its cities and their areas; each level
 * gives its name to the region picker.
 */
public class ProvinceBean implements IPickerViewData {
    private String name;
    private Long id;
    /**
     * Stays null when the JSON entry has no city key.
     */
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public Long getId() {
        return id;
    }

    public List<CityBean> getCity() {
        return city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean implements IPickerViewData {
        private String name;
        private Long id;
        /**
         * Stays null when the JSON entry has no area key.
         */
        private List<AreaBean> area;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Long getId() {
            return id;
        }

        public void setId(Long id) {
            this.id = id;
        }

        public List<AreaBean> getArea() {
            return area;
        }

        @Override
        public String getPickerViewText() {
            return name;
        }

        public static class AreaBean implements IPickerViewData {
            private String name;
            private Long id;

            public void setName(String name) {
                this.name = name;
            }

            public Long getId() {
                return id;
            }

            public void setId(Long id) {
                this.id = id;
            }

            @Override
            public String getPickerViewText() {
                return name;
            }
        }
    }
}
