package com.weltanor.drivingschool.models;

/**
 * Driving licence category. Two categories are equal when id and name are equal, so a checked
 * category can be taken out of a list again.
 */
public class CategoryModelLocal {
    private Long categoryId;
    private String categoryName;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CategoryModelLocal other = (CategoryModelLocal) o;
        return (categoryId == null ? other.categoryId == null : categoryId.equals(other.categoryId))
                && (categoryName == null ? other.categoryName == null : categoryName.equals(other.categoryName));
    }

    @Override
    public int hashCode() {
        int result = 17;
        result = 31 * result + (categoryId == null ? 0 : categoryId.hashCode());
        result = 31 * result + (categoryName == null ? 0 : categoryName.hashCode());
        return result;
    }
}
