/*
 * Models one node of the contract label tree as a mutable bean extending Id. It holds a parent id,
 * title, kind, selection flag, contract count and a list of child nodes. Natural order comes from
 * one shared static comparator, so sorting a children list orders siblings by title and breaks
 * ties by id.
 */
package ru.seltevo.bgbilling.kernel.contract.label.common.bean;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import jakarta.xml.bind.annotation.XmlAttribute;

import ru.seltevo.common.model.Id;

/**
 * Элемент дерева ярлыков договоров; сравниваются по названию, затем по коду.
 */
public class ContractLabelItem
    extends Id
    implements Comparable<ContractLabelItem>
{
    /**
     * nullsFirst puts untitled items first, and titles compare with String.compareTo, so case
     * matters: "B" sorts before "a". Equal titles fall back to id, so ("X", 2) comes before ("X",
     * 7).
     */
    private static final Comparator<ContractLabelItem> ORDER = Comparator.comparing( ContractLabelItem::getTitle, Comparator.nullsFirst( String::compareTo ) )
        .thenComparingInt( ContractLabelItem::getId );

    private int parentId;
    private String title;
    /**
     * A new item counts as a plain label item until a caller sets another kind.
     */
    private ContractLabelType contractLabelType = ContractLabelType.LABEL_ITEM;
    private boolean selected;
    private int contractCount;
    /**
     * Starts as an empty list so children can be added without a null check, though setChildren
     * may still replace it with null.
     */
    private List<ContractLabelItem> children = new ArrayList<>();

    @XmlAttribute
    public int getParentId()
    {
        return parentId;
    }

    public void setParentId( int parentId )
    {
        this.parentId = parentId;
    }

    @XmlAttribute
    public String getTitle()
    {
        return title;
    }

    public void setTitle( String title )
    {
        this.title = title;
    }

    @XmlAttribute
    public ContractLabelType getContractLabelType()
    {
        return contractLabelType;
    }

    public void setContractLabelType( ContractLabelType contractLabelType )
    {
        this.contractLabelType = contractLabelType;
    }

    @XmlAttribute
    public boolean isSelected()
    {
        return selected;
    }

    public void setSelected( boolean selected )
    {
        this.selected = selected;
    }

    @XmlAttribute
    public int getContractCount()
    {
        return contractCount;
    }

    public void setContractCount( int contractCount )
    {
        this.contractCount = contractCount;
    }

    public List<ContractLabelItem> getChildren()
    {
        return children;
    }

    public void setChildren( List<ContractLabelItem> children )
    {
        this.children = children;
    }

    @Override
    public int compareTo( ContractLabelItem other )
    {
        // Throws NullPointerException for a null argument, because the comparator reads the other
        // item's title.
        return ORDER.compare( this, other );
    }
}
