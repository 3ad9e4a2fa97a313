package ru.seltevo.oss.kernel.entity.common.bean;

import java.util.Map;

/**
 * Сущность с наименованием и атрибутами, по которым строится её заголовок.
 */
public interface Entity
{
    String getTitle();

    Map<Integer, EntityAttr> getEntityAttributes();
}
