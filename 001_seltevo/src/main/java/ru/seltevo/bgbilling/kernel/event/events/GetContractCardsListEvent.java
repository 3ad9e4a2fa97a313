/*
 * Carries a user id, a contract id and a card list that listeners change in place, so the caller
 * reads the result from the same list it passed in.
 */
package ru.seltevo.bgbilling.kernel.event.events;

import java.util.List;

import ru.seltevo.bgbilling.kernel.contract.api.common.bean.ContractCard;

/**
 * Запрос списка карточек договора; слушатели могут дополнить или сократить список cards.
 */
public class GetContractCardsListEvent
{
    private final int userId;
    private final int contractId;
    private final List<ContractCard> cards;

    public GetContractCardsListEvent( int userId, int contractId, List<ContractCard> cards )
    {
        this.userId = userId;
        this.contractId = contractId;
        this.cards = cards;
    }

    public int getUserId()
    {
        return userId;
    }

    public int getContractId()
    {
        return contractId;
    }

    public List<ContractCard> getCards()
    {
        // The list is returned as is, not copied, so changes made through it reach the caller's
        // list.
        return cards;
    }
}
