/*
 * Holds the filter for tariff plan searches, which the tariff service takes as searchParameters.
 * Setters return this, so a filter can be built in one chain such as new
 * TariffPlanSearchParameters().setTitleMask(mask).setModuleIds(ids). JAXB sends showActual and
 * titleMask as XML attributes and the two id lists as elements.
 */
package ru.seltevo.bgbilling.kernel.tariff.common.bean;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public class TariffPlanSearchParameters
{
    /**
     * Точка отсчёта для расчёта актуальности тарифных планов.
     */
    private int showActual;

    /**
     * Null until set, and the two lists below are also null until set.
     */
    private String titleMask = null;
    private List<Integer> moduleIds;
    private List<Integer> labelIds;

    @XmlAttribute
    public int getShowActual()
    {
        return showActual;
    }

    @XmlAttribute
    public String getTitleMask()
    {
        return titleMask;
    }

    @XmlElement
    public List<Integer> getModuleIds()
    {
        return moduleIds;
    }

    @XmlElement
    public List<Integer> getLabelIds()
    {
        return labelIds;
    }

    public TariffPlanSearchParameters setTitleMask( String titleMask )
    {
        this.titleMask = titleMask;
        return this;
    }

    public TariffPlanSearchParameters setModuleIds( List<Integer> moduleIds )
    {
        // Stores the caller's list reference as is, so later changes to that list show up here.
        this.moduleIds = moduleIds;
        return this;
    }

    public TariffPlanSearchParameters setLabelIds( List<Integer> labelIds )
    {
        this.labelIds = labelIds;
        return this;
    }

    /**
     * Устанавливает режим отображения тарифных планов, актуальных на выбранную дату.
     * @param showActual - дата на которую выбирается актуальность тарифных планов.
     * @return этот объект
     */
    public TariffPlanSearchParameters setShowActual( int showActual )
    {
        this.showActual = showActual;
        return this;
    }
}
